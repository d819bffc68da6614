/*
 * Renders SymbolBlock from testSymbolBlockUiState inside a top-start Row, and
 * SymbolBlockSurfacePreview wraps that in a default Surface so it takes the theme's surface
 * colour.
 */
package com.valvonix.quotes.presentation.view.symbol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

@Composable
private fun SymbolBlockPreview() {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The trailing empty lambda does nothing when SymbolBlock invokes it.
        SymbolBlock(testSymbolBlockUiState) {}
    }
}

// Wraps the symbol block sample with test state in a default Surface
@Composable
internal fun SymbolBlockSurfacePreview() {
    Surface {
        SymbolBlockPreview()
    }
}
