/*
 * Draws the orders section from the state of OrdersBlockVM, and redraws it on each new state
 * value. Nothing is drawn unless isVisible is set. When shown, it puts the chips first if there
 * are any. After them it shows either OpenTradeBlock or a card of orders followed by an "all
 * orders" button. The isLoading flag drives the placeholder on the card and hides the button.
 */
package com.valvonix.feature.orders.presentation.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.valvonix.feature.orders.R
import com.valvonix.feature.orders.presentation.ui.Divider
import com.valvonix.feature.orders.presentation.ui.item_list.OrderView
import com.valvonix.feature.orders.presentation.ui.open_trade.OpenTradeBlock
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.card.Card
import com.valvonix.uikit.design_system.view.card.CardUiState
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import com.valvonix.uikit.design_system.view.chips.ChipsView
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState

@Composable
fun OrdersBlock() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse one view model and its state instead of creating a new one.
    val viewModel = viewModel<OrdersBlockVM>()
    // collectAsState() with no initial value is the StateFlow overload, so the first frame already
    // has the flow's current value.
    val uiState by viewModel.uiState.collectAsState()
    // When hidden, the block emits no layout at all, so it takes no space in its parent.
    if (uiState.isVisible) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (uiState.chips.isNotEmpty()) {
                ChipsView(
                    ChipsViewUiState(
                        chips = uiState.chips,
                        size = ChipsSizeState.M,
                    )
                )
            }
            // The open-trade branch replaces both the card and the button and gets only the
            // loading flag.
            if (uiState.isShowOpenOrderView) {
                OpenTradeBlock(uiState.isLoading)
            } else {
                // The placeholder is applied here and again on the inner column, so the whole card
                // area is masked while isLoading is true.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .placeholder(uiState.isLoading),
                    contentAlignment = Alignment.TopStart
                ) {
                    Card(
                        uiState = CardUiState(
                            backgroundColor = AppThemeParam.colors.backgroundPrimaryElevated,
                            content = {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .placeholder(uiState.isLoading),
                                ) {
                                    // A divider goes between rows only; with 3 orders, dividers
                                    // follow indexes 0 and 1 and none follows index 2, and an
                                    // empty list leaves an empty card.
                                    uiState.orders.forEachIndexed { index, order ->
                                        val isLast = index == uiState.orders.size - 1
                                        // Each row gets only the order's ticket.
                                        OrderView(order.ticket)
                                        if (!isLast) {
                                            Divider()
                                        }
                                    }
                                }
                            }
                        ),
                    )
                }
                // The spacer and button appear only after loading ends, so neither shows under the
                // placeholder.
                if (!uiState.isLoading) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Button(
                        buttonStateUI = ButtonStateUI(
                            text = stringResource(R.string.all_orders),
                            size = ButtonSize.L,
                            style = ButtonStyle.GHOST,
                            state = ButtonState.DEFAULT,
                            onClick = { uiState.onClickAllOrders() }
                        )
                    )
                }
            }
        }
    }
}
