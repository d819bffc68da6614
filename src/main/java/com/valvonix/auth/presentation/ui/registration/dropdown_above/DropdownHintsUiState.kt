/*
 * Holds the inputs for a hint dropdown as one immutable value: whether it is open, the current
 * text, the suggestion strings with their click callback, padding, height and gap limits, and the
 * anchor composable.
 */
package com.valvonix.auth.presentation.ui.registration.dropdown_above

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class DropdownHintsUiState(
    val expanded: Boolean,
    val currentText: String,
    val horizontalPaddingValue: PaddingValues,
    val position: DropdownPosition,
    val items: List<String>,
    val onItemClick: (String) -> Unit,
    val modifier: Modifier = Modifier,
    val maxHeight: Dp,
    val gap: Dp = 0.dp,
    val anchor: @Composable () -> Unit,
) {

    /**
     * Picks whether the list is placed above or below the anchor.
     */
    enum class DropdownPosition { ON_TOP, ON_BOTTOM }
}
