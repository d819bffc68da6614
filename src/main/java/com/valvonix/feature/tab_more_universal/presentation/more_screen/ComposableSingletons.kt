/*
 * Holds composable lambdas that are created once and reused by the more screen's lazy list and its
 * preview, with 8 dp and 24 dp spacers, menu rows and a preview surface.
 */
package com.valvonix.feature.tab_more_universal.presentation.more_screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared composable lambdas of the more screen list and its preview.
internal object ComposableSingletons {

    val itemTopSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * The Int index parameter is ignored, so only the item state reaches CustomMenuItem.
     */
    val menuItem: @Composable LazyItemScope.(Int, MoreUniversalItemUiState) -> Unit = { _, item ->
        CustomMenuItem(item)
    }

    val itemBottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(24.dp))
    }

    val previewContent: @Composable () -> Unit = {
        MoreUniversalScreen(testMoreUniversalScreenUiState)
    }

    /**
     * previewContent must stay declared above this property, because object properties initialize
     * in textual order and a later one would still be null here.
     */
    val previewSurface: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
