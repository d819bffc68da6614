/*
 * Shows a demo screen where the user types an item count, turns that count into an alphabetically
 * sorted list of lorem-ipsum words, and shows the words in a lazy column with an index bar. The
 * public entry point puts the inner content inside the screen container. The inner composable
 * keeps the typed text as state, rebuilds the word list only when that text changes, and builds
 * the index bar state again on each recomposition. The preview shows the same content inside
 * AppTheme.
 */
package com.valvonix.feature.design_system.presentation.switch_

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import com.valvonix.feature.design_system.presentation.account_card.DividerBlock
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.active_cell.ActiveCell
import com.valvonix.uikit.design_system.view.active_cell.state.CellTextUiState
import com.valvonix.uikit.design_system.view.active_cell.state.ActiveCellUiState
import com.valvonix.uikit.design_system.view.active_cell.state.CellEndUiState
import com.valvonix.uikit.design_system.view.index_bar.LazyColumnWithIndexBar
import com.valvonix.uikit.design_system.view.index_bar.state.LazyColumnWithIndexBarUiState

@Composable
fun DesignSystemIndexBarScreen() {
    DesignSystemScreenContainer(title = "Index bar") {
        DesignSystemIndexBarScreenInner()
    }
}

@Composable
private fun DesignSystemIndexBarScreenInner() {
    // The count is stored as the raw String typed by the user, so the field can hold empty or
    // non-numeric text while it is being edited.
    val inputTextState = remember {
        mutableStateOf("100")
    }
    var inputText: String by inputTextState

    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = inputText,
            onValueChange = {
                inputText = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            label = {
                Text(text = "Items Count: [0-10000]")
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )

        // Keyed on inputText, so the word list is generated and sorted again only when the typed
        // text changes, not on every recomposition.
        val indexItemsState = remember(inputText) {
            // values above the limit are capped, negative ones fall back to the default
            val itemsCount = try {
                // Empty or non-numeric text throws NumberFormatException and falls back to 100.
                // For example, "25000" gives 10000, "-5" gives 100 and "abc" gives 100.
                val parsedCount = inputText.toInt()
                when {
                    parsedCount >= 10_000 -> 10_000
                    parsedCount >= 0 -> parsedCount
                    else -> 100
                }
            } catch (_: NumberFormatException) {
                100
            }
            // LoremIpsum generates text of the requested word count as a single value, which
            // first() takes.
            val textForIndexList = LoremIpsum(itemsCount).values
                .first()

            // Splitting on both spaces and newlines can leave empty strings between separators
            // that sit next to each other, so the filter drops them. Sorting by the lowercase form
            // ignores case, so "Lorem" and "lorem" sort next to each other.
            val indexItems = mutableStateOf(
                textForIndexList
                    .split(" ", "\n")
                    .filter { it.isNotEmpty() }
                    .sortedBy {
                        it.lowercase()
                    },
            )
            indexItems
        }
        DividerBlock()

        // The same list is used both as the index entries and as the row source, so every row
        // title also appears in the index.
        val uiState = LazyColumnWithIndexBarUiState(
            indexItemsState.value,
            {
                items(indexItemsState.value) {
                    // Each row shows the word with an arrow icon, and its click handler does
                    // nothing.
                    ActiveCell(
                        ActiveCellUiState(
                            text = CellTextUiState(title = it),
                            cellEnd = CellEndUiState.Icon(R.drawable.ic_ds_arrow_right),
                            onClick = {},
                        )
                    )
                }
            },
        )
        LazyColumnWithIndexBar(uiState)
    }
}

@Composable
@Preview(
    group = "DesignSystemIndexBarScreen",
    locale = "ru",
    name = "ru",
)
/**
 * Rendered in the ru locale, with the same container and content as the real screen.
 */
private fun TestDesignSystemIndexBarScreen() {
    AppTheme {
        DesignSystemScreenContainer(title = "Index bar") {
            DesignSystemIndexBarScreenInner()
        }
    }
}
