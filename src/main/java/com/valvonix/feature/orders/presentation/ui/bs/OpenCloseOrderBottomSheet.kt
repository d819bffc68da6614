/*
 * Shows a bottom sheet with the details of one order, picked by id, and a full-width trade button.
 * OpenCloseOrderBottomSheet builds a view model for the id, collects its uiState flow and passes
 * each current value into composeSheetContent inside a BottomSheetContainer. The content shows a
 * ticket header and the shared order list element, then label and value rows picked by the order
 * type and by the stop-loss and take-profit flags. Tapping the button runs the state's
 * onClickTrade and then onClose, in that order.
 */
package com.valvonix.feature.orders.presentation.ui.bs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.feature.orders.R
import com.valvonix.feature.orders.presentation.ui.Divider
import com.valvonix.feature.orders.presentation.ui.item_list.OrderView
import com.valvonix.feature.orders.presentation.ui.item_list.ViewType
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainer
import com.valvonix.uikit.design_system.view.bottom_sheet.view.BottomSheetContainerUiState
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle

@Composable
fun OpenCloseOrderBottomSheet(id: Int, onClose: () -> Unit) {
    // Keyed on id, so a new id while the sheet stays shown builds a new VM for that id.
    val vm = remember(id) { OpenCloseOrderBottomSheetVM(id) }
    // collectAsState turns the view model's flow into Compose state, so each new emission
    // recomposes the sheet with the latest order; reading .value here hands a plain snapshot down
    // to the content.
    val uiState = vm.uiState.collectAsState().value
    BottomSheetContainer(BottomSheetContainerUiState()) {
        // The raw id goes down as well as the state because OrderView draws its row from the id,
        // not from the state's order.
        composeSheetContent(uiState, id, onClose)
    }
}

@Composable
private fun composeSheetContent(state: OpenCloseOrderUiState, id: Int, onClose: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "#${state.order?.ticket}",
            style = AppThemeParam.typography.headlineSemiBold,
            color = AppThemeParam.colors.textHeadline
        )
        Spacer(Modifier.height(4.dp))

        /**
         * View of the order itself. In other words, a list element
         */
        OrderView(id, PaddingValues(0.dp, 14.dp), ViewType.IN_BOTTOM_SHEET)

        Spacer(Modifier.size(4.dp))
        // The open price row appears only for OPEN orders. A null order or a CLOSED order skips
        // both the row and the 12dp spacer after it, so the open time row then follows straight
        // after the 4dp spacer.
        if (state.order?.orderType == OrderType.OPEN) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_open_price),
                    style = AppThemeParam.typography.caption2,
                    color = AppThemeParam.colors.textPrimary
                )
                // The weighted spacer takes all leftover width in the Row, pushing the label to
                // the start edge and the value to the end edge; every label and value row below
                // repeats this pattern.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = state.order?.openPrice ?: "",
                    style = AppThemeParam.typography.caption1SemiBold,
                    color = AppThemeParam.colors.textHeadline
                )
            }
            Spacer(Modifier.size(12.dp))
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.order_open_time),
                style = AppThemeParam.typography.caption2,
                color = AppThemeParam.colors.textPrimary
            )
            Spacer(modifier = Modifier.weight(1f))
            // The time value is laid out left to right even when the app runs right to left, while
            // the label and the Row keep the ambient direction.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                composeOpenTime(state)
            }
        }

        // Inside this branch state.order cannot be null, because a null order gives a null
        // orderType, which never equals CLOSED; composeCloseTime depends on that for its non-null
        // assertion.
        if (state.order?.orderType == OrderType.CLOSED) {
            Spacer(Modifier.size(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_close_time),
                    style = AppThemeParam.typography.caption2,
                    color = AppThemeParam.colors.textPrimary
                )
                Spacer(modifier = Modifier.weight(1f))
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    composeCloseTime(state)
                }
            }
        }

        // The commission, close time and swap rows share the same CLOSED test but sit in separate
        // blocks. Each puts its 12dp spacer before its row, unlike the open price row, which puts
        // it after.
        if (state.order?.orderType == OrderType.CLOSED) {
            Spacer(Modifier.size(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_commission),
                    style = AppThemeParam.typography.caption2,
                    color = AppThemeParam.colors.textPrimary
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = state.order?.commission ?: "",
                    style = AppThemeParam.typography.caption1SemiBold,
                    color = AppThemeParam.colors.textHeadline
                )
            }
        }

        // Comparing with true treats a null order the same as a false flag, so no stop-loss row
        // shows until an order with the flag set arrives.
        if (state.order?.isExistSL == true) {
            Spacer(Modifier.size(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_stop_loss),
                    style = AppThemeParam.typography.caption2,
                    color = AppThemeParam.colors.textPrimary
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = state.order?.stopLoss ?: "",
                    style = AppThemeParam.typography.caption1SemiBold,
                    color = AppThemeParam.colors.textHeadline
                )
            }
        }

        if (state.order?.isExistTP == true) {
            Spacer(Modifier.size(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_take_profit),
                    style = AppThemeParam.typography.caption2,
                    color = AppThemeParam.colors.textPrimary
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = state.order?.takeProfit ?: "",
                    style = AppThemeParam.typography.caption1SemiBold,
                    color = AppThemeParam.colors.textHeadline
                )
            }
        }

        // The order is non-null here, so the string template just turns swap into text, whatever
        // its type.
        if (state.order?.orderType == OrderType.CLOSED) {
            Spacer(Modifier.size(12.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.order_swap),
                    style = AppThemeParam.typography.caption2,
                    color = AppThemeParam.colors.textPrimary
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = "${state.order?.swap}",
                    style = AppThemeParam.typography.caption1SemiBold,
                    color = AppThemeParam.colors.textHeadline
                )
            }
        }

        // The divider and the button sit below all the optional rows, so their place shifts with
        // how many rows the order type and the flags turned on.
        Spacer(Modifier.height(12.dp))
        Divider(PaddingValues())
        Spacer(Modifier.height(16.dp))
        // The click lambda is remembered with state and onClose as keys. Each new state from the
        // flow gives a fresh lambda holding that state, so a tap acts on the latest emission and
        // not on a stale one.
        Button(
            ButtonStateUI(
                text = stringResource(id = R.string.trade),
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.L,
                state = ButtonState.DEFAULT,
                style = ButtonStyle.FILL,
                onClick = remember(state, onClose) {
                    {
                        onTradeClick(state, onClose)
                    }
                },
            )
        )
    }
}

/**
 * An empty string stands in for the open time while no order is loaded, so this row stays in place
 * even before data arrives.
 */
@Composable
private fun composeOpenTime(state: OpenCloseOrderUiState) {
    Text(
        text = state.order?.openTime ?: "",
        style = AppThemeParam.typography.caption1SemiBold,
        color = AppThemeParam.colors.textHeadline
    )
}

/**
 * Callers must ensure state.order is non-null; the non-null assertion throws NullPointerException
 * otherwise. The only caller sits inside the CLOSED branch, which guarantees it.
 */
@Composable
private fun composeCloseTime(state: OpenCloseOrderUiState) {
    Text(
        text = state.order!!.closeTime,
        style = AppThemeParam.typography.caption1SemiBold,
        color = AppThemeParam.colors.textHeadline
    )
}

/**
 * The trade action runs before the sheet is closed. If onClickTrade throws, onClose is never
 * reached and the sheet stays open.
 */
private fun onTradeClick(state: OpenCloseOrderUiState, onClose: () -> Unit) {
    state.onClickTrade()
    onClose()
}
