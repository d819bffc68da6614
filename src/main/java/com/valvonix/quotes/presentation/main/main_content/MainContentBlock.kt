/*
 * Renders the quotes main screen body: a lazy list of symbols with a swipe-action menu, and below
 * it a status block for an empty favourites list. Everything drawn is read from
 * QuotesMainScreenUiState, and every user event leaves through processAction as a
 * QuotesMainScreenUiAction. The scroll state feeds a derived hint index. The row at that index
 * reports its bounds and corner radii through SaveDataForSwipeHint, and the same index picks which
 * swipe row starts expanded. Search mode drops the header and footer items and changes which
 * favourite action a swipe offers.
 */
package com.valvonix.quotes.presentation.main.main_content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvonix.core.ext.dpToPx
import com.valvonix.feature.qoutes.R
import com.valvonix.quotes.presentation.main.FavouritePage
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiAction
import com.valvonix.quotes.presentation.main.QuotesMainScreenUiState
import com.valvonix.quotes.presentation.main.item.SymbolItem
import com.valvonix.quotes.presentation.view.old.ItemSwipeUiState
import com.valvonix.quotes.presentation.view.old.SwipeActionContentItem
import com.valvonix.quotes.presentation.view.old.lazyListItemContainerWithSwipeMenuAndRoundedCorner
import com.valvonix.tooltip.domain.entity.ViewData
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

/**
 * The only local state is the scroll position and the two hint values. Everything else is read
 * from uiState on each composition.
 */
@Suppress("NonSkippableComposable")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MainContentBlock(
    uiState: QuotesMainScreenUiState,
    processAction: (QuotesMainScreenUiAction) -> Unit
) {
    // This state is shared by the LazyColumn, the hint index and the scroll effect. Its
    // firstVisibleItemIndex counts every list entry, including the header items when not
    // searching.
    val listState = rememberLazyListState()

    // Index of the list item that shows the swipe hint
    val hintIndex = remember(uiState.showSymbolIds, uiState.isSearchMode, listState) {
        // derivedStateOf re-reads firstVisibleItemIndex during scrolling. The remember keys
        // rebuild it when the symbol list, the mode or the state object changes. Example:
        // searching with 5 symbols and first visible index 3 gives 5; searching with exactly 2
        // symbols at index 3 gives 4; not searching at index 3 gives 4.
        derivedStateOf {
            if (uiState.showSymbolIds.size > 1) {
                if (uiState.isSearchMode) {
                    if (uiState.showSymbolIds.size == 2) {
                        listState.firstVisibleItemIndex + 1
                    } else {
                        listState.firstVisibleItemIndex + 2
                    }
                } else {
                    listState.firstVisibleItemIndex + 1
                }
            } else {
                // With one symbol or none, the result is 0 whatever the scroll position.
                0
            }
        }
    }

    // This list is rebuilt only when isShowHint changes. Its length is the symbol count at that
    // moment, and hintIndex.value is read once, so at most one entry starts expanded, and none
    // when isShowHint is false. Example: with 4 symbols, hint on and hintIndex 1, entries 0 to 3
    // are built and only entry 1 is expanded.
    val hintItems = remember(uiState.isShowHint) {
        mutableStateOf(
            List(uiState.showSymbolIds.size) { index ->
                ItemSwipeUiState(
                    index = index,
                    expanded = uiState.isShowHint && index == hintIndex.value
                )
            }
        )
    }

    // Keyed on the scrolling flag, so the effect restarts each time the flag flips and sends the
    // new value once. This includes the initial false at first composition.
    LaunchedEffect(listState.isScrollInProgress) {
        processAction(
            QuotesMainScreenUiAction.OnScrollInProgress(listState.isScrollInProgress)
        )
    }

    // The status block is laid out after the list in the same column, not as a list item.
    Column {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // The account card, the top spacer and the chips header exist only outside search mode. The chips stay
            // pinned while the symbols scroll beneath them.
            if (!uiState.isSearchMode) {
                item(content = ComposableSingletonsMainContentBlock.lambda2140749482)
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }

                stickyHeader {
                    ChipsBlock(uiState, processAction)
                }
            }

            // Both action callbacks and the item content receive the symbol id from showSymbolIds.
            // hintItems is the shared swipe state that decides which row starts open.
            lazyListItemContainerWithSwipeMenuAndRoundedCorner(
                items = uiState.showSymbolIds,
                roundedCornerDp = 16.dp,
                paddingValues = PaddingValues(horizontal = 16.dp),
                swipeEnabled = uiState.isSwipeMenuEnabled,
                actionFirstContent = { item ->
                    val bgColor = AppThemeParam.colors.accentBranded
                    val contentColor = AppThemeParam.colors.absoluteWhite
                    val isFavourite = uiState.favouriteIds.contains(item)

                    if (uiState.isSearchMode) {
                        // In search, the tab is not consulted: the star is drawn at half alpha for
                        // a symbol already in favourites and at full alpha for the rest.
                        if (isFavourite) {
                            SwipeActionContentItem(
                                bgColor = bgColor.copy(alpha = 0.5f),
                                iconResId = R.drawable.ic_ds_star_fill,
                                contentColor = contentColor,
                                description = "Add favourite symbol",
                            )
                        } else {
                            SwipeActionContentItem(
                                bgColor = bgColor,
                                iconResId = R.drawable.ic_ds_star_fill,
                                contentColor = contentColor,
                                description = "Add favourite symbol",
                            )
                        }
                    } else {
                        // A selectedTab outside tabs counts as not the favourites page.
                        if (isFavourite && uiState.tabs.getOrNull(uiState.selectedTab)?.page is FavouritePage) {
                            // Only a favourite symbol shown on the favourites tab gets the
                            // trashcan, in its own control colour.
                            SwipeActionContentItem(
                                bgColor = AppThemeParam.colors.controlsTertiaryActive,
                                iconResId = R.drawable.ic_ds_trashcan,
                                contentColor = contentColor,
                                description = "Remove favourite symbol",
                            )
                        } else if (isFavourite) {
                            SwipeActionContentItem(
                                bgColor = bgColor.copy(alpha = 0.5f),
                                iconResId = R.drawable.ic_ds_star_fill,
                                contentColor = contentColor,
                                description = "Add favourite symbol",
                            )
                        } else {
                            SwipeActionContentItem(
                                bgColor = bgColor,
                                iconResId = R.drawable.ic_ds_star_fill,
                                contentColor = contentColor,
                                description = "Add favourite symbol",
                            )
                        }
                    }
                },
                actionFirstOnClick = { item: String ->
                    if (uiState.isSearchMode) {
                        // Each branch returns either a lambda to run on tap or null. In search, a
                        // tap can only add, so a symbol already in favourites gets null.
                        if (!uiState.favouriteIds.contains(item)) {
                            {
                                processAction.invoke(
                                    QuotesMainScreenUiAction.OnClickAddFavourite(item)
                                )
                            }
                        } else {
                            null
                        }
                    } else {
                        // Uses the same tab check as the swipe content above. The branches must
                        // stay in step with it so the icon shown matches the action taken.
                        if (uiState.favouriteIds.contains(item) && uiState.tabs.getOrNull(uiState.selectedTab)?.page is FavouritePage) {
                            {
                                processAction.invoke(
                                    QuotesMainScreenUiAction.OnClickDeleteFavourite(item)
                                )
                            }
                        } else if (!uiState.favouriteIds.contains(item)) {
                            {
                                processAction.invoke(
                                    QuotesMainScreenUiAction.OnClickAddFavourite(item)
                                )
                            }
                        } else {
                            // A favourite shown outside the favourites tab gets null, pairing with
                            // the dimmed star drawn for it.
                            null
                        }
                    }
                },
                itemContent = { index: Int, item: String ->
                    SymbolItem(
                        Modifier
                            .onGloballyPositioned { coordinate ->
                                if (index == hintIndex.value) {
                                    // Only the row whose index matches hintIndex sends anything,
                                    // and it sends again whenever its global position changes. It
                                    // reports its root-relative offset and size. The top corners
                                    // are 16dp on index 0 and the bottom corners 16dp on
                                    // lastIndex, each passed through dpToPx; other corners are
                                    // zero. With a single symbol, index 0 is also lastIndex, so
                                    // all four corners are 16dp.
                                    processAction.invoke(
                                        QuotesMainScreenUiAction.SaveDataForSwipeHint(
                                            viewData = ViewData(
                                                offset = coordinate.positionInRoot(),
                                                size = coordinate.size,
                                                topStartCornerRadius = (if (index == 0) 16.dp else 0.dp).value.dpToPx(),
                                                topEndCornerRadius = (if (index == 0) 16.dp else 0.dp).value.dpToPx(),
                                                bottomEndCornerRadius = (if (index == uiState.showSymbolIds.lastIndex) 16.dp else 0.dp).value.dpToPx(),
                                                bottomStartCornerRadius = (if (index == uiState.showSymbolIds.lastIndex) 16.dp else 0.dp).value.dpToPx(),
                                            )
                                        )
                                    )
                                }
                            },
                        item,
                        uiState.isShowFavouriteStar
                    )
                },
                swipeItems = hintItems
            )

            // The footer appears only outside search: a 16dp gap, then the edit-list block
            // followed by another 16dp gap when isShowFavouriteEditList is true.
            if (!uiState.isSearchMode) {
                item {
                    Spacer(modifier = Modifier.height(16.dp))

                    if (uiState.isShowFavouriteEditList) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            EditListBlock(processAction)
                        }

                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }

        // Visibility comes only from isShowFavouriteEmpty. The button just sends
        // OnClickAddFavouriteEmpty, and the reaction happens wherever actions are processed.
        StatusBlock(
            state = StatusBlockUiState.State(
                isVisible = uiState.isShowFavouriteEmpty,
                title = stringResource(R.string.quotes_main_screen_favourite_empty_block_title),
                subtitle = stringResource(R.string.quotes_main_screen_favourite_empty_block_subtitle),
                actionName = stringResource(R.string.quotes_main_screen_favourite_empty_block_btn),
                onActionClick = {
                    processAction(QuotesMainScreenUiAction.OnClickAddFavouriteEmpty)
                }
            )
        )
    }
}
