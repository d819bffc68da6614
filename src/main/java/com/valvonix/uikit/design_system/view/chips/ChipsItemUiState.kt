/*
 * Holds one chip's data and the two chip sizes, each setting the chip's height, inner horizontal
 * padding and an outer vertical padding.
 */
package com.valvonix.uikit.design_system.view.chips

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ChipsItemUiState(
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
    val size: ChipsSizeState = ChipsSizeState.M,
    val isClickable: Boolean = true,
    val onClick: () -> Unit = {},
)

enum class ChipsSizeState(val height: Dp, val horizontalPadding: Dp, val verticalOuterPadding: Dp) {
    M(32.dp, 12.dp, 8.dp),
    L(40.dp, 16.dp, 12.dp),
}
