/*
 * Android Studio preview that renders ToolbarBlock inside AppTheme and a Surface, fed by the
 * shared test UI state and a no-op action handler.
 */
package com.valvonix.quotes.presentation.main.toolbar

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.valvonix.quotes.presentation.main.testQuotesMainScreenUiState
import com.valvonix.uikit.design_system.theme.AppTheme

@Preview
@Composable
private fun toolbarSurfacePreview() {
    AppTheme {
        Surface {
            ToolbarBlock(
                uiState = testQuotesMainScreenUiState,
                processAction = {},
            )
        }
    }
}
