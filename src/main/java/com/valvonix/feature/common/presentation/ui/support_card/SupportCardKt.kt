/*
 * Renders a tappable support card: an elevated, themed card holding one column with a single
 * active cell. The cell shows a message icon, a title and caption, and a trailing right arrow. The
 * caller supplies the two texts and the click handler, and the composable keeps no state of its
 * own. Tests can find the cell by a fixed tag.
 */
package com.valvonix.feature.common.presentation.ui.support_card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * The expression body returns whatever Card returns; label becomes the cell title and caption the
 * cell caption, both passed through unchanged.
 */
@Composable
fun SupportCard(
    label: String,
    caption: String,
    onClick: () -> Unit
) = Card(
    CardUiState(
        backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The click handler goes to the active cell, not to the card, so the cell row is
                // the tap target. The test tag is fixed, so every use of this card carries the
                // same phone-confirm tag.
                ActiveCell(
                    ActiveCellUiState(
                        modifier = Modifier.testTagAndId("PhoneConfirmScreen.SupportCard"),
                        startImage = CellStartImageUiState.Custom(
                            true,
                            content = { _: Boolean, _: Boolean ->
                                Box(
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Both Boolean lambda arguments are ignored, so the icon looks
                                    // the same in every cell state. An unspecified tint keeps the
                                    // drawable's own colours, and it is drawn at 44 dp, centred in
                                    // the box.
                                    Icon(
                                        painter = painterResource(R.drawable.ic_ds_message),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .align(Alignment.Center)
                                            .size(44.dp),
                                        tint = Color.Unspecified
                                    )
                                }
                            }
                        ),
                        text = CellTextUiState(
                            title = label,
                            caption = caption
                        ),
                        onClick = onClick,
                        cellEnd = CellEndUiState.Icon(R.drawable.ic_ds_arrow_right)
                    )
                )
            }
        }
    )
)
