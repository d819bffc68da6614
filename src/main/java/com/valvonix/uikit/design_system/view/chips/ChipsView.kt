/*
 * Shows a horizontally scrolling row of chips that fills the width, with the state's background
 * color and a vertical padding taken from its size. The row holds one leading item, then one item
 * per chip along with its index, then one trailing item. Each builder receives the whole state.
 */
package com.valvonix.uikit.design_system.view.chips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ChipsView(uiState: ChipsViewUiState) =
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = uiState.backgroundColor)
            .padding(
                horizontal = 0.dp,
                vertical = uiState.size.verticalOuterPadding,
            ),
    ) {
        item {
            chipsLeadingItem(uiState)
        }
        // Chips keep their list order, and an empty list still leaves the leading and trailing
        // items in the row.
        val chips = uiState.chips
        itemsIndexed(chips) { index, item ->
            chipsItem(item, uiState, index)
        }
        item {
            chipsTrailingItem(uiState)
        }
    }
