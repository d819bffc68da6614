/*
 * Steps back one position: animates to the prior item when one exists, otherwise calls
 * updateNewIndexPrevious and sets restartState.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollToPreviousItem(
    lazyListState: LazyListState,
    setNextPage: (page: Int) -> Unit,
    restartState: MutableState<Boolean>,
) {
    val scrollAnimation = lazyListState.firstVisibleItemIndex > 0
    // Example: first visible index 3 gives prevIndex 2; index 0 gives 0, which is never used.
    val prevIndex = lazyListState.firstVisibleItemIndex - if (scrollAnimation) 1 else 0
    if (scrollAnimation) {
        lazyListState.animateScrollToItem(prevIndex)
    } else {
        // Already at the first item: step back to the previous page and restart
        lazyListState.updateNewIndexPrevious(
            setNextPage,
        )
        restartState.value = true
    }
}
