/*
 * Private sample composables render SymbolWithToggleItem in three variants of the shared test UI
 * state, each inside a surface and a start-aligned, top-aligned row, with a callback that discards
 * every action it receives.
 */
package com.valvonix.quotes.presentation.favourite.add.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Shows the test state exactly as defined, without any overridden fields.
 */
@Composable
private fun DefaultSymbolWithToggleItemMultipleEntities() {
    Surface {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The state is passed positionally, and the lambda forwards each action to a handler
            // that drops it.
            SymbolWithToggleItem(
                testSymbolWithToggleItemUiState,
                { ignoreDefaultAction(it) }
            )
        }
    }
}

@Composable
private fun TrueStateSymbolWithToggleItem() {
    Surface {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Checked and a favourite (so disabled) at once.
            SymbolWithToggleItem(
                testSymbolWithToggleItemUiState
                    .copy(
                        isChecked = true,
                        isFavourite = true
                    ),
                { ignoreTrueStateAction(it) }
            )
        }
    }
}

/**
 * Differs from the checked variant only in leaving isChecked untouched.
 */
@Composable
private fun FalseStateSymbolWithToggleItem() {
    Surface {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Only isFavourite is overridden, so the checked value comes from the test state.
            SymbolWithToggleItem(
                testSymbolWithToggleItemUiState
                    .copy(isFavourite = true),
                { ignoreFalseStateAction(it) }
            )
        }
    }
}

/**
 * Each of the three samples has its own handler, so changing one sample's action handling leaves
 * the others unaffected.
 */
private fun ignoreDefaultAction(action: SymbolWithToggleItemUiAction) {
    // does nothing
}

private fun ignoreTrueStateAction(action: SymbolWithToggleItemUiAction) {
    // does nothing
}

private fun ignoreFalseStateAction(action: SymbolWithToggleItemUiAction) {
    // does nothing
}
