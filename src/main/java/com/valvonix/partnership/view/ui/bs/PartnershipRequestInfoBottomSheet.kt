/*
 * Shows the details of one partner request in a bottom sheet, drawn from the state of a view model
 * that the composable creates for itself. Nothing is drawn until that state holds partner data.
 * After that, a header cell shows the id and status, followed by label/value rows for code, date
 * and an optional comment, then the action buttons. A cancel button appears only while the status
 * is INITIAL, and a close button is always shown. Both buttons call handlers carried on the
 * current state object, so the state is the one channel between this UI and the view model.
 */
package com.valvonix.partnership.view.ui.bs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.valvonix.partnership.R
import com.valvonix.partnership.data.model.PartnerStatus
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.active_cell.state.ChangeValueUiState
import com.valvonix.uikit.design_system.view.active_cell.state.PriceValueColor
import com.valvonix.uikit.design_system.view.active_cell.state.PriceValueUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainerUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

/**
 * Takes no parameters: the data and both click handlers come from the view model this function
 * constructs.
 */
@Composable
fun PartnershipRequestInfoBottomSheet() {
    // The scope is tied to this composable's place in the composition, so coroutines the view
    // model launches through it are cancelled when the sheet leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Remembered with no keys, the view model is built once and kept across recompositions. It is
    // rebuilt only if the composable leaves and re-enters the composition, which also loses its
    // state.
    val viewModel = remember { PartnershipRequestInfoBottomSheetVM(coroutineScope) }
    // Reading the collected value here means every new state emission recomposes the whole
    // function.
    val uiState = viewModel.uiState.collectAsState().value
    val data = uiState.partnerData
    // While partnerData is null, not even the container is emitted, so the sheet stays empty until
    // data arrives.
    if (data != null) {
        BottomSheetContainer(BottomSheetContainerUiState()) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Header cell with the partner id as its title and the localized status label at
                // the end.
                ActiveCell(
                    state = ActiveCellUiState(
                        startImage = CellStartImageUiState.Icon(
                            true,
                            iconResId = R.drawable.ic_ds_affiliate_group,
                            iconTint = AppThemeParam.colors.iconsTertiary,
                        ),
                        text = CellTextUiState(
                            title = data.id
                        ),
                        // ACCEPTED is highlighted and every other status is shown plain.
                        cellEnd = CellEndUiState.PriceOperationStatus(
                            price = PriceValueUiState(
                                text = stringResource(R.string.partner_status_header),
                                color = PriceValueColor.BLACK,
                                isPositivePrice = data.attributes.status == PartnerStatus.ACCEPTED,
                            ),
                            status = stringResource(data.attributes.status.text),
                        ),
                    )
                )
                // A divider half a dp thick, inset only at the start, so it runs through to the
                // right edge.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp)
                        .height(1.dp / 2)
                        .background(color = AppThemeParam.colors.strokePrimary)
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(modifier = Modifier.size(8.dp))
                    // Label/value row: the weighted spacer between the two texts pushes the value
                    // to the end edge.
                    Row(
                        modifier = Modifier.padding(vertical = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = stringResource(R.string.partner_code_hint),
                            color = AppThemeParam.colors.textSecondary,
                            style = AppThemeParam.typography.callout
                        )
                        // Both texts are unweighted and are measured first, so this spacer gets
                        // only the width they leave.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = data.attributes.code,
                            color = AppThemeParam.colors.textPrimary,
                            style = AppThemeParam.typography.callout
                        )
                    }
                    Spacer(modifier = Modifier.size(12.dp))
                    Row(
                        modifier = Modifier.padding(vertical = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = stringResource(R.string.date),
                            color = AppThemeParam.colors.textSecondary,
                            style = AppThemeParam.typography.callout
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = data.attributes.date,
                            color = AppThemeParam.colors.textPrimary,
                            style = AppThemeParam.typography.callout
                        )
                    }
                    // The comment row, with the 12dp gap above it, exists only for a non-null
                    // comment. An empty string still produces an empty-valued row.
                    data.attributes.comment?.let { comment ->
                        Spacer(modifier = Modifier.size(12.dp))
                        Row(
                            modifier = Modifier.padding(vertical = 5.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = stringResource(R.string.partner_comment_header),
                                color = AppThemeParam.colors.textSecondary,
                                style = AppThemeParam.typography.callout
                            )
                            // The comment text is measured before this weighted spacer, so a long
                            // comment takes the width first and the spacer shrinks to whatever
                            // remains.
                            Spacer(
                                modifier = Modifier
                                    .width(12.dp)
                                    .weight(1f)
                            )
                            // End alignment keeps a wrapped comment flush with the right edge,
                            // like the single-line values above it.
                            Text(
                                text = comment,
                                color = AppThemeParam.colors.textPrimary,
                                style = AppThemeParam.typography.callout,
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    Spacer(modifier = Modifier.size(20.dp))
                    // Cancelling is offered only while the request is still INITIAL. This button's
                    // state comes from the ui state, while the close button stays fixed at
                    // DEFAULT.
                    if (data.attributes.status == PartnerStatus.INITIAL) {
                        Button(
                            ButtonStateUI(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(R.string.cancel),
                                state = uiState.buttonState,
                                style = ButtonStyle.GHOST,
                                size = ButtonSize.L,
                                onClick = remember(uiState) { { uiState.onClickCancelRequest() } }
                            )
                        )
                        // This gap lives inside the branch so no empty space is left above the
                        // close button when cancel is hidden.
                        Spacer(modifier = Modifier.size(12.dp))
                    }
                    // Close is always available once data is shown, whatever the status.
                    Button(
                        ButtonStateUI(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(R.string.mt5_close),
                            state = ButtonState.DEFAULT,
                            style = ButtonStyle.OUTLINE,
                            size = ButtonSize.L,
                            onClick = remember(uiState) { { uiState.onClickClose() } }
                        )
                    )
                }
            }
        }
    }
}
