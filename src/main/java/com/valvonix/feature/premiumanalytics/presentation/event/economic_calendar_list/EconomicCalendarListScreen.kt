/*
 * Renders a paged economic calendar list with filter chips, pull-to-refresh, loading skeletons,
 * and empty and error states. The public entry gets the view model, collects its UI state and
 * wraps the stateless overload in ScreenContainer. The stateless overload collects the paging
 * flow, reports the end of a refresh through state.onRefreshEnd, and stacks FilterBlock above
 * EventListBlock inside a PullToRefreshBox. EventListBlock chooses a status block or a LazyColumn
 * from the refresh load state, turns Header entries into sticky headers and Item entries into
 * cards, and adds a footer from the append state. All user actions leave through callbacks held in
 * EconomicCalendarListScreenUiState.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarItem
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.EventCalendarCard
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.chips.ChipsItemUiState
import com.valvonix.uikit.design_system.view.chips.ChipsItemView
import com.valvonix.uikit.design_system.view.chips.ChipsSizeState
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.uikit.design_system.view.spinner.Spinner
import com.valvonix.uikit.design_system.view.spinner.SpinnerSize
import com.valvonix.uikit.design_system.view.spinner.SpinnerStateUI
import com.valvonix.uikit.design_system.view.spinner.SpinnerType
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState

@Composable
fun EconomicCalendarListScreen() {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse the same view model.
    val viewModel = viewModel<EconomicCalendarListScreenVM>()
    // collectAsState recomposes this function on each new UI state emitted by the view model.
    val state by viewModel.uiStateFlow.collectAsState()

    // The container takes its loading overlay and back handling from the same state, and shows the
    // bottom bar with the Main tab selected.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimaryElevated,
        state = BottomNavBarOuterUiState(
            isVisible = true,
            currentTab = BottomNavBarItem.Main
        ),
        isLoading = state.isLoading,
        onBack = state.onBack
    ) {
        // Overload resolution picks the internal version because it takes the state argument.
        EconomicCalendarListScreen(state = state)
    }
}

/**
 * Takes the state as a parameter, so everything below depends only on it and its callbacks.
 */
@Composable
internal fun EconomicCalendarListScreen(state: EconomicCalendarListScreenUiState) {
    val pullToRefreshState = rememberPullToRefreshState()
    // This collection drives the refresh callback and the indicator; EventListBlock collects the
    // same flow itself to build the list.
    val eventItems = state.eventItemsPagingDataFlow.collectAsLazyPagingItems()

    // Signals the end of a refresh once paging has finished loading
    LaunchedEffect(eventItems.loadState.refresh) {
        // The effect restarts each time the refresh LoadState changes, but only NotLoading calls
        // onRefreshEnd, so an Error result does not report the end.
        if (eventItems.loadState.refresh is LoadState.NotLoading) {
            state.onRefreshEnd()
        }
    }

    val backgroundColor = AppThemeParam.colors.backgroundPrimary

    Scaffold(
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = { state.onBack() }),
                titleState = NavBarTitleState.Texts(
                    title = stringResource(id = R.string.economic_calendar_list_screen_title)
                )
            )
        },
        containerColor = backgroundColor
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding())
        ) {
            // Both conditions are needed: when isNeedShowRefresh is false, a paging refresh shows
            // only the skeleton rows from EventListBlock and no spinning indicator.
            val isRefreshing = state.isNeedShowRefresh && eventItems.loadState.refresh is LoadState.Loading

            // onRefreshStart begins the refresh; its end comes back through the LaunchedEffect
            // above.
            PullToRefreshBox(
                state = pullToRefreshState,
                isRefreshing = isRefreshing,
                onRefresh = state.onRefreshStart,
                modifier = Modifier.fillMaxSize(),
                indicator = {
                    if (state.isError.not()) {
                        // The indicator lambda runs in a box scope, which is why align is usable;
                        // in the error state the indicator is not drawn at all.
                        PullToRefreshDefaults.Indicator(
                            modifier = Modifier.align(Alignment.TopCenter),
                            state = pullToRefreshState,
                            isRefreshing = isRefreshing,
                            containerColor = AppThemeParam.colors.backgroundPrimary
                        )
                    }
                }
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    FilterBlock(state = state)
                    EventListBlock(state = state)
                }
            }
        }
    }
}

@Composable
private fun EventListBlock(state: EconomicCalendarListScreenUiState) {
    val eventItemsLazyPagingItems = state.eventItemsPagingDataFlow.collectAsLazyPagingItems()

    // Checks run in order: an error wins, the empty block needs a finished load with zero items,
    // and every other case, including a running refresh, builds the list.
    if (eventItemsLazyPagingItems.loadState.refresh is LoadState.Error) {
        LoadErrorBlock(state)
    } else if (eventItemsLazyPagingItems.loadState.refresh is LoadState.NotLoading
        && eventItemsLazyPagingItems.itemCount == 0
    ) {
        EmptyBlock()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // This 4dp spacer plus the 4dp spacedBy gap gives the first row its top offset.
            item {
                Spacer(modifier = Modifier.height(4.dp))
            }

            // While refreshing, skeleton rows replace any items already loaded.
            if (eventItemsLazyPagingItems.loadState.refresh is LoadState.Loading) {
                skeletonScene()
            } else {
                for (index in 0 until eventItemsLazyPagingItems.itemCount) {
                    // peek reads an entry without asking Paging to load more pages, so building
                    // the list scope does not trigger loads for every index.
                    when (val stockViewModel = eventItemsLazyPagingItems.peek(index)) {
                        is EventCalendarItem.Header -> {
                            // A 12dp spacer before the header separates it from the previous group
                            // when the item asks for it.
                            if (stockViewModel.isNeedTopPadding) {
                                item {
                                    Spacer(modifier = Modifier.height(12.dp))
                                }
                            }

                            // The header stays pinned at the top until the next header scrolls up
                            // to replace it.
                            stickyHeader {
                                HeaderItem(
                                    title = stockViewModel.createdFormatted,
                                    isNeedLinePadding = false
                                )
                            }
                        }

                        is EventCalendarItem.Item -> {
                            item {
                                // Indexed access here, inside the row's composition, is what lets
                                // Paging load further pages as rows appear; the safe cast draws
                                // nothing if the entry is not an Item at that moment.
                                val eventItem = eventItemsLazyPagingItems[index] as? EventCalendarItem.Item
                                eventItem?.let {
                                    // The card gets only the event id.
                                    EventCalendarCard(
                                        eventId = eventItem.eventCalendar.id
                                    )
                                }
                            }
                        }

                        // A null from peek is a placeholder not yet loaded, and it adds no row.
                        null -> Unit
                    }
                }
            }

            // The footer is added after both the skeleton and the item branches.
            spinnerScene(eventItemsLazyPagingItems)
        }
    }
}

/**
 * Adds a 12dp gap and then exactly ten placeholder rows, each padded 16dp at the sides and 8dp
 * above and below.
 */
private fun LazyListScope.skeletonScene() {
    item {
        Spacer(modifier = Modifier.height(12.dp))
    }

    items(10) {
        SkeletonEventCalendarListItem(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 16.dp,
                bottom = 8.dp
            )
        )
    }
}

/**
 * Accepts any LazyPagingItems and looks only at the append state: Loading adds a centred XL
 * spinner row, and any other state, Error included, adds a 24dp bottom spacer.
 */
fun LazyListScope.spinnerScene(
    items: LazyPagingItems<*>
) {
    when (items.loadState.append) {
        is LoadState.Loading -> {
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) { Spinner(SpinnerStateUI(SpinnerSize.XL, SpinnerType.ALL)) }
            }
        }

        else -> {
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Shows the empty icon and title with no action button.
 */
@Composable
private fun EmptyBlock() {
    StatusBlock(
        state = StatusBlockUiState.State(
            contentPadding = PaddingValues(16.dp),
            icon = StateIconType.Empty,
            title = stringResource(id = R.string.economic_calendar_no_data_title)
        )
    )
}

/**
 * The reload button calls state.onClickReload.
 */
@Composable
private fun LoadErrorBlock(state: EconomicCalendarListScreenUiState) {
    StatusBlock(
        state = StatusBlockUiState.State(
            contentPadding = PaddingValues(16.dp),
            icon = StateIconType.Error,
            title = stringResource(id = R.string.unknown_error),
            actionName = stringResource(id = R.string.reload),
            onActionClick = state.onClickReload
        )
    )
}

@Composable
private fun FilterBlock(
    state: EconomicCalendarListScreenUiState
) {
    // The selected tab lives only in this composition and starts at the first tab; the view model
    // learns of a change only through filterTab.onClick.
    var selectedIndex by remember {
        mutableIntStateOf(value = 0)
    }

    // With the indicator and divider left empty, selectedTabIndex only controls scrolling the row
    // to the chosen chip; the chips themselves get no selected flag.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier
            .padding(vertical = 12.dp),
        containerColor = Color.Unspecified,
        edgePadding = 16.dp,
        indicator = {},
        divider = {}
    ) {
        state.filterTabs.forEachIndexed { index, filterTab ->
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                // A click first calls the tab's own handler and then moves the local selection to
                // this index; the chip id is the tab's position as text.
                ChipsItemView(
                    state = ChipsItemUiState(
                        id = index.toString(),
                        title = filterTab.tabTitle,
                        size = ChipsSizeState.M,
                        onClick = {
                            filterTab.onClick()
                            selectedIndex = index
                        },
                    )
                )

                // Gaps go only between chips, so three tabs give two 12dp gaps.
                if (index != state.filterTabs.lastIndex) {
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }
    }
}

/**
 * Draws a date title on an opaque surface, so a pinned sticky header hides the rows that scroll
 * beneath it.
 */
@Composable
internal fun HeaderItem(
    title: String,
    isNeedLinePadding: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The surface uses the screen background colour so the pinned header blends with the page.
        Surface(
            color = AppThemeParam.colors.backgroundPrimary
        ) {
            Title(
                uiState = TitleUiState(
                    title = title,
                    paddingValues = PaddingValues(start = 17.dp, end = 16.dp),
                )
            )
        }
    }
}

/**
 * Four previews cover Russian, Persian (right to left), and narrow 360dp and wide 600dp widths.
 */
@Preview(locale = "ru", group = "EconomicCalendarListScreen", name = "ru")
@Preview(locale = "fa", group = "EconomicCalendarListScreen", name = "fa")
@Preview(locale = "ru", group = "EconomicCalendarListScreen", name = "small ru", widthDp = 360)
@Preview(locale = "ru", group = "EconomicCalendarListScreen", name = "large ru", widthDp = 600)
@Composable
private fun TestEconomicCalendarListScreen() {
    AppTheme {
        // The preview calls the public overload, so it gets its state through viewModel() as well.
        EconomicCalendarListScreen()
    }
}
