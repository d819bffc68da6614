/*
 * Shows a paged list of trading ideas under a top bar that switches between a title with a search
 * button and a search field, with filter chips above the list and the whole body gated behind a
 * gold state. The outer composable builds the view model once and hosts the content in a screen
 * container, and the content reads every piece of UI state from that view model's flows. Every
 * user gesture (back, opening search, submitting a query, tapping the blocked overlay) goes back
 * as an action through processAction, and leaving the screen calls dropFilters.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action.TradingIdeaListScreenUiAction
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.EmptyIdeasScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.firstLoadingScene
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.pagingScene
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.PagerErrorScene
import com.valvonix.feature.premiumanalytics.presentation.view.BlockingWithGoldState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.chips.ChipsView
import com.valvonix.uikit.design_system.view.chips.ChipsViewUiState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.search.SearchView

@SuppressLint("SuspiciousIndentation")
@Composable
fun PremiumAnalyticsTradingIdeaListScreen() {
    // This scope is cancelled when the composable leaves composition, so any work the view model
    // launches in it stops with the screen.
    val appScope = rememberCoroutineScope()
    // remember has no keys, so one view model lives for as long as this composable stays in
    // composition and is rebuilt if the screen is composed again later.
    val vm = remember {
        TradingIdeaListVM(
            coroutineScope = appScope
        )
    }

    // System back is sent as the same OnBack action as the nav bar arrow, so both paths share one
    // handler.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = { vm.processAction(TradingIdeaListScreenUiAction.OnBack) }
    ) {
        PremiumAnalyticsTradingIdeaListContent(vm)
    }
}

@Composable
fun PremiumAnalyticsTradingIdeaListContent(
    vm: TradingIdeaListVM
) {
    // Collecting the paging flow here gives itemCount and loadState, which the branch below uses
    // to pick the empty, error or list scene.
    val tradingDetailsListPagingItems: LazyPagingItems<TradingIdeaItemUiState> =
        vm.tradingDetailsListUiState.collectAsLazyPagingItems()
    // Until the chips flow emits, a default ChipsViewUiState is drawn, so the chip row is never
    // missing on the first frame.
    val chipsUiStateValue by vm.chipsUiState.collectAsState(
        initial = ChipsViewUiState()
    )

    // With a Unit key the effect is set up once, so dropFilters runs only when this content leaves
    // composition, not on each recomposition.
    DisposableEffect(Unit) {
        onDispose {
            vm.dropFilters()
        }
    }

    Column(
        modifier = Modifier
            .background(AppThemeParam.colors.backgroundPrimary)
    ) {
            // This flag chooses between the two nav bar forms; OnSearch and ClickSearch actions
            // are what drive it from the UI side.
            val isSearchingValue by vm.isSearching.collectAsState()
            if (isSearchingValue) {
                NavBar(
                    iconState = NavBarIconState.Arrow { vm.processAction(TradingIdeaListScreenUiAction.OnBack) },
                    titleState = NavBarTitleState.Custom {
                        SearchView(
                            modifier = Modifier.padding(end = 16.dp),
                            autoFocus = true,
                            onSearch = {
                                vm.processAction(
                                    TradingIdeaListScreenUiAction.OnSearch(it)
                                )
                            },
                            hint = R.string.search
                        )
                    }
                )
            } else {
                // The search button is enabled only when the gold flag is true, and it starts as
                // false, so search stays off until the flow emits true.
                NavBar(
                    iconState = NavBarIconState.Arrow { vm.processAction(TradingIdeaListScreenUiAction.OnBack) },
                    titleState = NavBarTitleState.Texts(
                        title = stringResource(R.string.premium_analytics_idea_block_title),
                        textAlign = TextAlign.Center
                    ),
                    content = {
                        val isGoldFlowValue by vm.isGoldFlow.collectAsState(false)
                        IconButton(
                            onClick = {
                                vm.processAction(TradingIdeaListScreenUiAction.ClickSearch)
                            },
                            enabled = isGoldFlowValue,
                            content = {
                                Icon(
                                    imageVector = Icons.Outlined.Search,
                                    contentDescription = null
                                )
                            }
                        )
                    }
                )
            }

        // The gold flag is collected again here with the same false default, so the body starts
        // blocked and blurred and unlocks only once the flow emits true; tapping the blocked area
        // sends OnGoldStateScreen.
        BlockingWithGoldState(
            isBlocked = !vm.isGoldFlow.collectAsState(false).value,
            isBlurred = true,
            onClickAction = {
                vm.processAction(TradingIdeaListScreenUiAction.OnGoldStateScreen)
            },
            content = {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    chipsUiStateValue.also {
                        // The chip background is replaced with the screen's primary colour,
                        // whatever colour the emitted state carries.
                        ChipsView(it.copy(backgroundColor = AppThemeParam.colors.backgroundPrimary))
                    }

                    when {
                        // The empty scene needs both zero items and a finished refresh; with zero
                        // items while refresh is Loading, this check fails and the list branch is
                        // drawn, so firstLoadingScene gets the list during the first load.
                        tradingDetailsListPagingItems.itemCount == 0 && tradingDetailsListPagingItems.loadState.refresh is LoadState.NotLoading -> EmptyIdeasScreen()
                        // Any refresh error shows the error scene in place of the whole list, even
                        // if items were loaded before.
                        tradingDetailsListPagingItems.loadState.refresh is LoadState.Error -> PagerErrorScene()
                        else -> {
                            // The list gets its own rememberLazyListState, so the scroll position
                            // lives only as long as this branch stays composed.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(AppThemeParam.colors.backgroundPrimary),
                                state = rememberLazyListState(),
                                content = {
                                    item {
                                        // A fixed 16 dp gap sits above the paged rows as the first
                                        // list item.
                                        Spacer(
                                            modifier = Modifier.height(16.dp)
                                        )
                                    }

                                    firstLoadingScene(tradingDetailsListPagingItems)
                                    pagingScene(tradingDetailsListPagingItems)
                                }
                            )
                        }
                    }
                }
            }
        )
    }
}
