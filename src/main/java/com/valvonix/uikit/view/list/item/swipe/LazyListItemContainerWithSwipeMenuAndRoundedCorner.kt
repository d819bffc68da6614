/*
 * Builds lazy list rows with rounded corners and a swipe menu of one or two actions, where at most
 * one row's menu is marked open. A single list of swipe states is shared by all rows, and it comes
 * from the caller or is created here. Each row reads its own entry to get its expanded flag.
 * Swiping a row open rewrites the whole list so only that row is expanded, and tapping any action
 * collapses every row before the action runs.
 */
package com.valvonix.uikit.view.list.item.swipe

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.SwipeAbleItemViewSimple
import com.valvonix.uikit.view.list.item.ItemContainerWithRoundedCorner

fun <T> LazyListScope.lazyListItemContainerWithSwipeMenuAndRoundedCorner(
    items: List<T>,
    roundedCornerDp: Dp = 12.dp,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    swipeWidth: Dp = 70.dp,
    swipeEnabled: Boolean,
    actionFirstContent: @Composable (item: T) -> Unit,
    actionFirstOnClick: (item: T) -> (() -> Unit)?,
    actionSecondContent: (@Composable (item: T) -> Unit)? = null,
    actionSecondOnClick: ((item: T) -> (() -> Unit)?)? = null,
    itemContent: @Composable LazyItemScope.(itemIndex: Int, item: T) -> Unit,
    swipeItems: MutableState<List<ItemSwipeUiState>>? = null
) {
    // Holds the position of the row whose menu was last opened, so a close event from another row
    // cannot collapse it.
    val openedIndex = mutableStateOf<Int?>(null)
    // With no caller state, starts with one collapsed entry per item whose index is its position,
    // e.g. three items give (0,false),(1,false),(2,false).
    val swipeStates = swipeItems ?: mutableStateOf(List(items.size) { ItemSwipeUiState(it, false) })
    // The item itself serves as the lazy list key
    val keySelector: (Int, T) -> Any = { _, item ->
        item as Any
    }
    // Lazy list keys must be unique, so the items must not be equal to each other.
    itemsIndexed(
        items = items,
        key = keySelector
    ) { index, item ->
        ItemContainerWithRoundedCorner(
            roundedCornerDp = roundedCornerDp,
            itemList = items,
            index = index,
            paddingValues = paddingValues
        ) {

            val actionFirstItem = @Composable {
                // Collapses all rows before running the action, so the menu is already hidden when
                // the handler runs.
                val onClick: () -> Unit = remember(swipeStates, actionFirstOnClick, item) { {
                    swipeStates.value = swipeStates.value.map {
                        it.copy(
                            expanded = false //после нажатия свайп скрываемся
                        )
                    }
                    actionFirstOnClick(item)?.invoke()
                } }
                // The click factory returns the handler or null, and null disables the surface, so
                // it runs once here and again on each click.
                Surface(
                    onClick = onClick,
                    enabled = actionFirstOnClick(item) != null,
                    modifier = Modifier.fillMaxSize().testTagAndId("SwipeActionFirstItem"),
                    content = { actionFirstContent(item) }
                )
            }
            // With no second content, null is passed and the row has only the first action.
            val actionSecondItem = actionSecondContent?.let {
                @Composable {
                    val onClick: () -> Unit = remember(swipeStates, actionSecondOnClick, item) {{
                        swipeStates.value = swipeStates.value.map {
                            it.copy(
                                expanded = false //после нажатия свайп скрываемся
                            )
                        }
                        actionSecondOnClick?.invoke(item)?.invoke()
                    }}
                    Surface(
                        onClick =onClick ,
                        enabled = actionSecondOnClick?.invoke(item) != null,
                        modifier = Modifier.fillMaxSize().testTagAndId("SwipeActionSecondItem"),
                        content = { actionSecondContent(item) }
                    )
                }
            }

            // This is null when the state list is shorter than the items, for example a caller
            // list that was not resized, and the row then gets no expanded value.
            val swipeState: ItemSwipeUiState?= swipeStates.value.getOrNull(index)
            val onSwipeChanged = remember(openedIndex, index, swipeStates){
                { swipe: Boolean ->
                    if (swipe) {
                        openedIndex.value = index
                        // Matches on each state's stored index, so opening row 2 of four gives
                        // [false,false,true,false].
                        swipeStates.value = swipeStates.value.map { it.copy(expanded = index == it.index) }
                    } else if (openedIndex.value == index) {
                        // Ignores a close from a row that is not the opened one.
                        openedIndex.value = null
                        swipeStates.value = swipeStates.value.map { it.copy(expanded = false) }
                    }
                }
            }

            SwipeAbleItemViewSimple(
                actionFirstContent = actionFirstItem,
                actionSecondContent = actionSecondItem,
                enabled = swipeEnabled,
                actionWidth = swipeWidth,
                expanded = swipeState?.expanded,
                onChangeExpandedState = onSwipeChanged
            ) {
                itemContent(index, item)
            }
        }
    }
}
