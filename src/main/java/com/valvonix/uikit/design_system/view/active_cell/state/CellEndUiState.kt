/*
 * Describes the end part of a cell row as one of five variants: an icon, a selection marker, a
 * switch, a price with an optional status line, or plain text. PriceValueUiState and
 * PriceValueColor hold the price's text, its colour choice (black by default) and whether the
 * price is positive.
 */
package com.valvonix.uikit.design_system.view.active_cell.state

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.view.switch_.SwitchUiState

sealed class CellEndUiState {
    data class Icon(
        @DrawableRes val iconId: Int,
        val tint: Color? = null,
        val isSkeleton: Boolean = false,
        val onClick: (() -> Unit)? = null,
    ) : CellEndUiState()

    data class SelectorIcon(
        val isSelected: Boolean,
        val size: Dp = 24.dp,
        val onClick: (() -> Unit)? = null,
    ) : CellEndUiState()

    data class Switch(val uiState: SwitchUiState) : CellEndUiState()

    /**
     * The price is required and the status is optional.
     */
    data class PriceOperationStatus(
        val price: PriceValueUiState,
        val status: String? = null,
    ) : CellEndUiState()

    data class Text(val text: String) : CellEndUiState()
}

data class PriceValueUiState(
    val text: String,
    val color: PriceValueColor = PriceValueColor.BLACK,
    val isPositivePrice: Boolean = true,
)

enum class PriceValueColor {
    BLACK,
    GRAY,
}
