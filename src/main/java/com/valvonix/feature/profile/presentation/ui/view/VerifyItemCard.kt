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
 * Shows one verification item as a single cell: label is the main text and verifyItemValue the
 * caption. color tints only the circled icon; the card background always comes from the theme.
 */
@Composable
internal fun VerifyItemCard(
    label: String,
    verifyItemValue: String,
    @DrawableRes icon: Int,
    color: Color,
) {
    // The card adds 12dp vertical padding and the cell another 4dp, so the cell content sits 16dp
    // from the card's top and bottom edges.
    Card(
        CardUiState(
            padding = PaddingValues(vertical = 12.dp),
            color = AppThemeParam.colors.backgroundPrimaryElevated,
            content = {
                ActiveCell(
                    ActiveCellUiState(
                        modifier = Modifier.padding(vertical = 4.dp),
                        startImageUiState = CellStartImageUiState.Icon(
                            iconId = icon,
                            shouldShowCircle = true,
                            iconColor = color
                        ),
                        cellTextUiState = CellTextUiState(
                            text = label,
                            caption = verifyItemValue
                        )
                    )
                )
            }
        )
    )
}
