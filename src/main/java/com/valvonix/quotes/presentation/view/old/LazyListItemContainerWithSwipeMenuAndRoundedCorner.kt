/*
 * Adds items to a lazy list. Each item sits in a rounded-corner container and can be swiped to
 * show one or two action buttons. A shared list of ItemSwipeUiState entries records which row is
 * open. It is either passed in by the caller or built here. Opening a row closes all the others,
 * and tapping either action closes every row before its handler runs. Each onClick parameter maps
 * an item to a handler, and a null handler disables that button.
 */
package com.valvonix.quotes.presentation.view.old

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.list.item.ItemContainerWithRoundedCorner

@Deprecated("Use component from design system")
internal fun <T> LazyListScope.lazyListItemContainerWithSwipeMenuAndRoundedCorner(
    items: List<T>,
    roundedCornerDp: Dp = 12.dp,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    actionWidth: Dp = 70.dp,
    swipeEnabled: Boolean,
    actionFirstContent: @Composable (T) -> Unit,
    actionFirstOnClick: (T) -> (() -> Unit)?,
    actionSecondContent: (@Composable (T) -> Unit)? = null,
    actionSecondOnClick: ((T) -> (() -> Unit)?)? = null,
    itemContent: @Composable LazyItemScope.(Int, T) -> Unit,
    swipeItems: MutableState<List<ItemSwipeUiState>>? = null
) {
    // Holds the index of the row opened most recently, so a close event from any other row leaves
    // the state alone.
    val currentIndexExpanded = mutableStateOf<Int?>(null)
    // Without swipeItems, a fresh state is sized to items, all closed; for example, three items
    // give entries for indices 0, 1 and 2. Passing swipeItems lets the caller read or reset which
    // row is open.
    val swipeItemsList = swipeItems
        ?: mutableStateOf(List(items.size) { ItemSwipeUiState(index = it, false) })

    // Each item is its own key, so items must differ by equals, because duplicate keys are not
    // allowed in a lazy list.
    itemsIndexed(
        items,
        key = { _, item -> item as Any },
        contentType = { index, item -> null }
    ) { index, item ->
        ItemContainerWithRoundedCorner(
            roundedCornerDp = roundedCornerDp,
            itemList = items,
            index = index,
            paddingValues = paddingValues,
        ) {
            // actionFirstOnClick is called once to set enabled and again on tap, so it runs during
            // composition and not only on click.
            val actionFirst: @Composable () -> Unit = {
                Surface(
                    onClick = {
                        swipeItemsList.value = swipeItemsList.value.map { it.copy(expanded = false) }
                        actionFirstOnClick(item)?.invoke()
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .testTagAndId("SwipeActionFirstItem"),
                    enabled = actionFirstOnClick(item) != null
                ) {
                    actionFirstContent(item)
                }
            }

            // The second button exists only when actionSecondContent is given; with no handler for
            // the item it is shown but disabled.
            val actionSecond: (@Composable () -> Unit)? = if (actionSecondContent != null) {
                {
                    Surface(
                        onClick = {
                            swipeItemsList.value = swipeItemsList.value.map { it.copy(expanded = false) }
                            actionSecondOnClick?.invoke(item)?.invoke()
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .testTagAndId("SwipeActionSecondItem"),
                        enabled = actionSecondOnClick?.invoke(item) != null
                    ) {
                        actionSecondContent(item)
                    }
                }
            } else {
                null
            }

            // getOrNull gives null when the state list is shorter than items, for example when a
            // caller's list no longer matches the items.
            SwipeAbleItemViewSimple(
                actionFirstContent = actionFirst,
                actionSecondContent = actionSecond,
                enabled = swipeEnabled,
                actionWidth = actionWidth,
                isExpanded = swipeItemsList.value.getOrNull(index)?.expanded,
                onChangeExpandedState = { newStateExpanded ->
                    if (newStateExpanded) {
                        currentIndexExpanded.value = index
                        // An entry is matched by its stored index field, not by its position in
                        // the state list.
                        swipeItemsList.value = swipeItemsList.value.map { itemSwipe ->
                            if (index == itemSwipe.index) {
                                itemSwipe.copy(expanded = true)
                            } else {
                                itemSwipe.copy(expanded = false)
                            }
                        }
                    } else {
                        // The state is cleared only when the closing row is the one recorded. For
                        // example, if row 2 is open and row 0 reports closing, nothing changes.
                        currentIndexExpanded.value?.let { expandedIndex ->
                            if (expandedIndex == index) {
                                currentIndexExpanded.value = null
                                swipeItemsList.value =
                                    swipeItemsList.value.map { it.copy(expanded = false) }
                            }
                        }
                    }
                }
            ) {
                // The caller's content gets the row position and the item.
                itemContent.invoke(this, index, item)
            }
        }
    }
}
