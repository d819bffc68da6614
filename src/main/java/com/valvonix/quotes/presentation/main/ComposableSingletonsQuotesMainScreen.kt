/*
 * Renders QuotesMainScreen with testQuotesMainScreenUiState inside a Surface as preview content,
 * sending every UI action to onUiAction, which does nothing with it.
 */
package com.valvonix.quotes.presentation.main

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private object ComposableSingletonsQuotesMainScreen {

    @Composable
    fun SurfaceContent() {
        Surface {
            PreviewContent()
        }
    }

    fun onUiAction(uiAction: QuotesMainScreenUiAction) {
    }

    @Composable
    fun PreviewContent() {
        QuotesMainScreen(
            uiState = testQuotesMainScreenUiState,
            onAction = remember {
                { uiAction: QuotesMainScreenUiAction ->
                    onUiAction(uiAction)
                }
            }
        )
    }

}
