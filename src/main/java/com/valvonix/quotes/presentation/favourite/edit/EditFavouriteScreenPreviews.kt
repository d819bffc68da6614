/*
 * Renders the edit screen and its toolbar inside a Surface, in light and dark previews, feeding
 * the screen the fixed test state.
 */
package com.valvonix.quotes.presentation.favourite.edit

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.valvonix.quotes.presentation.favourite.edit.toolbar.ToolbarBlock

@Composable
@PreviewLightDark
private fun SurfacePreview() {
    Surface {
        // The empty lambda ignores anything the screen passes to it.
        EditQuotesScreen(testEditFavouritesScreenUiState, {})
    }
}

@Composable
@PreviewLightDark
private fun SurfaceToolbarPreview() {
    Surface {
        ToolbarBlock {}
    }
}
