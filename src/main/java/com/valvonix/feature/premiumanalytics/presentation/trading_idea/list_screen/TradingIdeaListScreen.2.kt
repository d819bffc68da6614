/*
 * Shows a paged list of trading ideas behind a gold-subscription gate. The outer composable builds
 * the view model on the composition's coroutine scope and wraps the screen so that system back
 * sends the same OnBack action as the nav bar arrow. The inner composable collects the paging
 * items and chip state from the view model. It swaps the nav bar between a search field and a
 * title with a search icon, and chooses the empty, error or list scene from the paging refresh
 * state. Filters are dropped when the inner composable leaves composition.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action.TradingIdeaListScreenUiAction.ClickSearch
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action.TradingIdeaListScreenUiAction.OnBack
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action.TradingIdeaListScreenUiAction.OnGoldStateScreen
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.action.TradingIdeaListScreenUiAction.OnSearch
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene.EmptyIdeasScreen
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

@Composable
fun TradingIdeaListScreen() {
    // This scope is cancelled when the screen leaves composition, so any view model work launched
    // in it stops then.
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions, but a new one is built each time this
    // composable enters composition again.
    val vm = remember { TradingIdeaListVM(scope) }
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = { vm.processAction(OnBack) }) {
        TradingIdeaListScreen(vm)
    }
}

@Composable
fun TradingIdeaListScreen(vm: TradingIdeaListVM) {
    // The paging items expose itemCount and loadState, and the scene choice below reads both.
    val lazyPagingListItems = vm.tradingDetailsListUiState.collectAsLazyPagingItems()
    // Until the flow emits, the chips render from a default ChipsViewUiState().
    val chipsUiState = vm.chipsUiState.collectAsState(ChipsViewUiState()).value
    // The Unit key runs the effect once per entry into composition, so onDispose clears filters
    // only when the screen leaves composition, not on each recomposition.
    DisposableEffect(Unit) {
        onDispose { vm.dropFilters() }
    }
    Column(
        modifier = Modifier.background(AppThemeParam.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // collectAsState() with no initial value needs a StateFlow, so the nav bar starts from its
        // current value.
        val isSearching = vm.isSearching().collectAsState().value
        if (isSearching) NavBar(
            iconState = NavBarIconState.Arrow(onBack = { vm.processAction(OnBack) }),
            title = NavBarTitleState.Custom {
                // Each search submission is forwarded to the view model as OnSearch carrying the
                // entered text.
                SearchView(
                    modifier = Modifier.padding(end = 16.dp),
                    request = true,
                    onSearch = { vm.processAction(OnSearch(it)) },
                    placeholder = R.string.search
                )
            },
        ) else NavBar(
            iconState = NavBarIconState.Arrow(onBack = { vm.processAction(OnBack) }),
            title = NavBarTitleState.Texts(
                headLine = stringResource(R.string.premium_analytics_idea_block_title),
                alignment = TextAlign.Center
            ),
            actions = {
                // Search is only available to gold users
                val isGoldUser = vm.isGoldFlow().collectAsState(false).value
                IconButton(
                    onClick = { vm.processAction(ClickSearch) },
                    enabled = isGoldUser,
                    content = {
                        SearchActionIcon()
                    }
                )
            }
        )

        // The initial value is false, so the blocking overlay is shown until the flow emits true.
        // The same flow also enables the search icon above.
        val isGold = vm.isGoldFlow().collectAsState(false).value
        BlockingWithGoldState(
            isShowBlock = !isGold,
            isShowButton = true,
            onClickButton = { vm.processAction(OnGoldStateScreen) },
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // copy overrides only the background so the chips blend with the screen and
                    // keep the rest of their state.
                    ChipsView(
                        chipsUiState.copy(
                            initBackgroundColor = AppThemeParam.colors.backgroundPrimary
                        )
                    )
                    // The empty scene needs both zero items and a finished refresh. For example,
                    // with refresh Loading and itemCount 0, the condition is false and the list
                    // branch runs, so its loading scene can show.
                    if (lazyPagingListItems.itemCount == 0 && lazyPagingListItems.loadState.refresh is LoadState.NotLoading) EmptyIdeasScreen()
                    else {
                        // Only a refresh error replaces the list. Errors in the append or prepend
                        // states are not checked here.
                        if (lazyPagingListItems.loadState.refresh is LoadState.Error) {
                            PagerErrorScene()
                        } else LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(AppThemeParam.colors.backgroundPrimary),
                            state = rememberLazyListState()
                        ) {
                            // A 16dp spacer is always the first list item, above both the loading
                            // and paged content.
                            item { Spacer(Modifier.size(16.dp)) }
                            // The LazyListScope is passed explicitly, so these helpers add their
                            // items after the spacer in call order: first the loading scene, then
                            // the paged items.
                            firstLoadingScene(this, lazyPagingListItems)
                            pagingScene(this, lazyPagingListItems)
                        }
                    }
                }
            }
        )
    }
}
