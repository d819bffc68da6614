/*
 * Screen listing the account's orders. It collects OrdersScreenVM's state and the paging flow
 * inside it, then stacks the nav bar, margin bar and chips. Below them comes either OpenTradeBlock
 * or a lazy list whose rows and paging footer come from loadingItems and pagingLoading. System
 * back and the nav arrow both call the same onClickBack.
 */
package com.valvonix.feature.orders.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.orders.R
import com.valvonix.feature.orders.presentation.ui.loadingItems
import com.valvonix.feature.orders.presentation.ui.margin_bar.MarginBar
import com.valvonix.feature.orders.presentation.ui.open_trade.OpenTradeBlock
import com.valvonix.feature.orders.presentation.ui.pagingLoading
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import com.valvonix.uikit.design_system.view.chips.ChipsView
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

/**
 * All orders of the current account: margin bar, open/closed chips, then the paged list grouped
 * by day, or the open-trade block while the open tab has no orders.
 */
@Composable
fun OrdersScreen() {
    // viewModel() scopes the VM to the nearest ViewModelStoreOwner, so it survives recomposition
    // and configuration changes.
    val viewModel = viewModel<OrdersScreenVM>()
    val uiState by viewModel.uiState.collectAsState()
    // Collected from the current state's flow; collectAsLazyPagingItems remembers per flow
    // instance, so if the state swaps in a new paging flow the list collects that one instead.
    val ordersPaging = uiState.allOrdersPaging.collectAsLazyPagingItems()
    ScreenContainer(onBack = uiState.onClickBack) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = uiState.onClickBack),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(R.string.all_orders),
                    subtitle = uiState.subTitleText
                )
            )
            MarginBar()
            Spacer(Modifier.height(16.dp))
            ChipsView(ChipsViewUiState(chips = uiState.chips, size = ChipsSizeState.M))
            Spacer(Modifier.height(16.dp))
            // While the open-trade block shows, the paging list is not composed, though
            // ordersPaging is still collected above.
            if (uiState.isShowOpenOrderView) {
                OpenTradeBlock(uiState.isLoading)
            } else {
                LazyColumn(contentPadding = PaddingValues(horizontal = 16.dp)) {
                    loadingItems(ordersPaging, uiState.orderType)
                    // pagingLoading is added after the order rows, so whatever it emits sits below
                    // them in the list.
                    pagingLoading(ordersPaging)
                }
            }
        }
    }
}
