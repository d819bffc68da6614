/*
 * Renders a verification item as a card with the theme's elevated background holding one active
 * cell: a tinted icon on the start side, then title and caption text.
 */
package com.valvonix.feature.profile.presentation.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState

/**
 * Shows one verification item as a single cell: title is the main text and description the
 * caption. color tints only the circled icon; the card background always comes from the theme.
 */
@Composable
internal fun VerifyItemCard(
    title: String,
    description: String,
    @DrawableRes iconRes: Int,
    color: Color,
) {
    // Vertical spacing comes from two layers: the card's 12.dp content padding and the cell
    // modifier's 4.dp padding. Change them together to keep the spacing. The icon is always
    // enabled and always drawn on its background, so only its drawable and tint come from the
    // caller.
    Card(
        CardUiState(
            contentPadding = PaddingValues(vertical = 12.dp),
            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
            content = {
                ActiveCell(
                    ActiveCellUiState(
                        modifier = Modifier.padding(vertical = 4.dp),
                        startImage = CellStartImageUiState.Icon(
                            enabled = true,
                            iconResId = iconRes,
                            isNeedBackground = true,
                            iconTint = color
                        ),
                        text = CellTextUiState(
                            title = title,
                            caption = description
                        )
                    )
                )
            }
        )
    )
}
