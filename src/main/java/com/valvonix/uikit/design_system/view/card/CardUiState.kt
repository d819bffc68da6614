package com.valvonix.uikit.design_system.view.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A null backgroundColor takes the theme's backgroundPrimaryElevated.
 */
data class CardUiState(
    val backgroundColor: Color? = null,
    val contentPadding: PaddingValues = PaddingValues(0.dp),
    val content: @Composable () -> Unit,
)
