/*
 * Renders SelectedSymbolBlock with the shared test state inside a Material surface and row,
 * discarding every action it emits.
 */
package com.valvonix.quotes.presentation.favourite.add.selected_symbol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Matches the block's action callback type so it can be passed as a function reference; each
 * action is dropped by returning Unit.
 */
private fun ignoreAction(action: SelectedSymbolBlockUiAction) = Unit

// Shows the block with test state inside a surface; actions are ignored.
@Composable
fun previewRow() {
    Surface {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            SelectedSymbolBlock(testSelectedSymbolBlockUiState, ::ignoreAction)
        }
    }
}
