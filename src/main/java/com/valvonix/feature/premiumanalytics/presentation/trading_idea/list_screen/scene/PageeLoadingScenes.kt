/*
 * Extension functions on LazyListScope add rows to a lazy list based on a LazyPagingItems load
 * state. firstLoadingScene follows the refresh state and shows five skeleton rows or the loaded
 * items, while pagingScene adds a trailing spinner.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaListItem

internal fun LazyListScope.firstLoadingScene(
    ideas: LazyPagingItems<TradingIdeaItemUiState>
) {
    // A refresh error adds no rows, so only the NotLoading state in the else branch lists the
    // items.
    when (ideas.loadState.refresh) {
        is LoadState.Loading -> {
            items(5) {
               PageeLoadingScenesComposables.skeletonItems(this, it)
            }
        }

        is LoadState.Error -> {}
        else -> {
            items(
                count = ideas.itemCount
            ) { index ->
                ideas[index]?.let { security ->
                    TradingIdeaListItem(security)
                }
            }
        }
    }
}

internal fun LazyListScope.pagingScene(
    ideas: LazyPagingItems<*>
) {
    // Only the append state is checked, so a spinner appears at the list end only while the next
    // page loads.
    when (ideas.loadState.append) {
        is LoadState.Loading -> {
            item { PageeLoadingScenesComposables.previewSpinnerItem(this) }
        }

        is LoadState.Error -> {}
        else -> {}
    }
}
