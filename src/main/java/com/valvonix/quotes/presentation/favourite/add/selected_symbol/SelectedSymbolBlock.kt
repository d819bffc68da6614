/*
 * Shows the symbols the user has selected as a horizontal row. The row expands and fades in while
 * at least one id is present, and collapses when none remain. The parameterless overload creates
 * the view model, collects its state flow and passes `vm::processAction` to the stateless
 * overload, which renders only from the given state.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.quotes.presentation.favourite.add.selected_symbol.item.SelectedSymbolItem
import com.valvonix.uikit.design_system.theme.AppTheme

@Composable
fun SelectedSymbolBlock() {
    val scope = rememberCoroutineScope()
    // Created once while the block stays in composition, using a scope that is cancelled when the
    // block leaves composition.
    val vm = remember { SelectedSymbolBlockVM(scope) }
    val uiState by vm.uiStateFlow.collectAsState()

    SelectedSymbolBlock(uiState, vm::processAction)
}

@Composable
internal fun SelectedSymbolBlock(
    state: SelectedSymbolBlockUiState,
    action: (SelectedSymbolBlockUiAction) -> Unit,
) {
    // Rebuilt only when `selectedSymbolIds` changes by equality; both visibility and the rows read
    // this copy.
    val newItems = remember(state.selectedSymbolIds) {
        state.selectedSymbolIds.toMutableStateList()
    }

    AnimatedVisibility(
        visible = newItems.isNotEmpty(),
        enter = expandVertically() + fadeIn(),
        exit = shrinkVertically() + fadeOut(),
    ) {
        // Opens at the requested index on first show, or at 0 when `scrollToItem` is null; e.g. 3
        // makes the fourth id the first visible.
        val listState = rememberLazyListState(initialFirstVisibleItemIndex = state.scrollToItem ?: 0)
        // Restarts on every change of `scrollToItem` and jumps without animation; null leaves the
        // position alone.
        LaunchedEffect(state.scrollToItem) {
            state.scrollToItem?.let {
                listState.scrollToItem(it)
            }
        }

        LazyRow(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            state = listState,
        ) {
            // Each id is its own key, so ids must be unique, since a duplicate key makes the lazy
            // row throw.
            itemsIndexed(
                items = newItems,
                key = { _, item -> item },
            ) { _, item ->
                SelectedSymbolItem(item)
            }
        }
    }
}

/**
 * Covers a right-to-left locale and narrow and wide widths.
 */
@Preview(group = "SelectedSymbolBlock", name = "ru", locale = "ru")
@Preview(group = "SelectedSymbolBlock", name = "fa", locale = "fa")
@Preview(group = "SelectedSymbolBlock", name = "small ru", locale = "ru", widthDp = 360)
@Preview(group = "SelectedSymbolBlock", name = "large ru", locale = "ru", widthDp = 600)
@Composable
private fun testSelectedSymbolBlock() {
    AppTheme {
        SelectedSymbolBlock(
            state = testSelectedSymbolBlockUiState.copy(
                selectedSymbolIds = listOf(
                    "TestSymbol",
                    "TestSymbol2",
                    "TestSymbol3",
                    "TestSymbol5",
                    "TestSymbol6",
                    "TestSymbol7",
                    "TestSymbol8",
                    "TestSymbol9",
                )
            ),
            action = {}
        )
    }
}
