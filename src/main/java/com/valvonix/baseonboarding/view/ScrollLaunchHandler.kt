/*
 * Acts as a tap callback that ignores where the tap landed. Each tap launches scrollToPreviousItem
 * in the given scope. That moves the list back one item, or at the first item steps back a page
 * and sets restartState.
 */
package com.valvonix.baseonboarding.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollLaunchHandler(
    private val coroutineScope: CoroutineScope,
    private val lazyListState: LazyListState,
    private val setNextPage: (page: Int) -> Unit,
    private val restartState: MutableState<Boolean>,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        coroutineScope.launch {
            scrollToPreviousItem(
                lazyListState = lazyListState,
                setNextPage = setNextPage,
                restartState = restartState,
            )
        }
    }
}
