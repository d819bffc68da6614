/*
 * Holds the chip row's items, size (L by default), background (transparent by default) and a
 * callback that takes a String.
 */
package com.valvonix.uikit.design_system.view.chips

import androidx.compose.ui.graphics.Color

data class ChipsViewUiState(
    val chips: List<ChipsItemUiState> = emptyList(),
    val size: ChipsSizeState = ChipsSizeState.L,
    val backgroundColor: Color = Color.Transparent,
    val onClickById: (String) -> Unit = {},
)
