/*
 * Shows a history operation that can be cancelled, in a bottom sheet that the back key cannot
 * close. CancelOperationBottomSheet wraps CancelOperationContent in a custom sheet. The content
 * draws a summary cell with the payment icon, type, amount and status, then label-value rows and
 * two buttons. The cancel button passes the operation's uuid to the caller and the close button
 * calls the close callback, so the caller decides when the sheet goes away. OperationRow and
 * operationValueText draw each detail line.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.valvonix.domain.coordinator.entity.CancelOperationParams
import com.valvonix.feature.account.R
import com.valvonix.feature.common.presentation.ui.view.AsyncImageCustom
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellStartImageUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.active_cell.state.PriceValueColor
import com.valvonix.uikit.design_system.view.active_cell.state.PriceValueUiState
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheet
import com.valvonix.uikit.design_system.view.bottom_sheet.BottomSheetUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

/**
 * Does nothing. It is used as the back callback, so a press has no effect and the close button is
 * the only way out that this sheet offers.
 */
private fun doNothing() {}

@Composable
fun CancelOperationBottomSheet(
    operation: CancelOperationParams,
    onCancelClick: (uuid: String) -> Unit,
    onCloseCLick: () -> Unit,
) {
    // Swallows the system back press while the sheet is shown
    BackHandler(true, ::doNothing)

    // The sheet body is a composable lambda, so the params and callbacks are read when the sheet
    // composes its content.
    BottomSheet(
        BottomSheetUiState.Custom { CancelOperationContent(operation, onCancelClick, onCloseCLick) },
    )
}

@Composable
private fun CancelOperationContent(
    params: CancelOperationParams,
    onCancelClick: (uuid: String) -> Unit,
    onCloseClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In the summary cell, the icon slot ignores its two lambda arguments and draws
        // PaymentIconContent. The amount is always gray and marked positive, whatever
        // params.amount holds. The status shows humanStatus unchanged.
        ActiveCell(
            ActiveCellUiState(
                startImage = CellStartImageUiState.Custom(true, false) { _, _ -> PaymentIconContent(params) },
                text = CellTextUiState(title = params.type),
                cellEnd = CellEndUiState.PriceOperationStatus(
                    price = PriceValueUiState(
                        text = params.amount,
                        color = PriceValueColor.GRAY,
                        isPositivePrice = true,
                    ),
                    status = params.humanStatus,
                ),
                isEnabled = true,
            )
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The rows appear in this fixed order, and their values are shown as params gives
            // them, with no formatting here.
            OperationRow(stringResource(R.string.operation_history_transaction_id), params.id)
            OperationRow(stringResource(R.string.operation_history_transaction_type), params.type)
            OperationRow(stringResource(R.string.operation_history_date), params.date)
            OperationRow(stringResource(R.string.operation_history_commission), params.commission)
            // getPaymentMethod turns groupName into a string resource id or null. A null yields an
            // empty value, so the row still appears with only its label.
            OperationRow(
                label = stringResource(R.string.operation_history_payment_method),
                value = getPaymentMethod(params.groupName)?.let { stringResource(it) }.orEmpty(),
            )

            // Only the uuid is passed, not the id shown in the first row, so the caller identifies
            // the operation by uuid. The sheet stays open until the caller reacts.
            Button(
                ButtonStateUI(
                    text = stringResource(R.string.operation_history_cancel_transaction),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    size = ButtonSize.L,
                    style = ButtonStyle.TRANSPARENT,
                    state = ButtonState.DEFAULT,
                    onClick = { onCancelClick(params.uuid) },
                )
            )

            // Closing works the same way: the sheet relies on the caller's onCloseClick to hide
            // it.
            Button(
                ButtonStateUI(
                    text = stringResource(R.string.mt5_close),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    size = ButtonSize.L,
                    style = ButtonStyle.OUTLINE,
                    state = ButtonState.DEFAULT,
                    onClick = onCloseClick,
                )
            )
        }
    }
}

@Composable
private fun PaymentIconContent(params: CancelOperationParams) {
    // Loads paymentMethodIconUrl with Coil's SVG decoder at 44 dp, so the URL is expected to point
    // to SVG data.
    AsyncImageCustom(
        tag = "CancelOperationBottomSheet.PaymentIcon",
        model = ImageRequest.Builder(LocalContext.current)
            .data(params.paymentMethodIconUrl)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = "",
        modifier = Modifier
            .size(44.dp)
    )
}

@Composable
private fun OperationRow(
    label: String,
    value: String,
    statusColor: Color? = null,
    statusText: String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            style = AppThemeParam.typography.callout,
            color = AppThemeParam.colors.textSecondary
        )
        // The badge is chosen by comparing the label text with the localized status string, so it
        // appears only when the caller passes exactly that resource text and a non-null
        // statusColor. The calls in this file pass no color, so they take the text branch.
        if (label == stringResource(R.string.operation_history_status) && statusColor != null) {
            StatusBadge(
                value,
                false,
                statusColor
            )
        } else {
            // The value is always laid out left to right
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                operationValueText(statusText, value)
            }
        }
    }
}

@Composable
private fun operationValueText(
    statusText: String?,
    value: String
) {
    // statusText, when not null, replaces value. Values use the footnote style enlarged to 16 sp,
    // while labels keep the callout style in the secondary color.
    Text(
        modifier = Modifier,
        text = statusText ?: value,
        style = AppThemeParam.typography.footnote.copy(fontSize = 16.sp),
        color = AppThemeParam.colors.textPrimary,
    )
}
