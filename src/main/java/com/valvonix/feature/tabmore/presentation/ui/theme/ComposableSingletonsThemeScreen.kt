package com.valvonix.feature.tabmore.presentation.ui.theme

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Shows the theme screen with the test state inside a Surface.
@Composable
internal fun surfaceContent() {
    Surface {
        themeScreenContent()
    }
}

/**
 * Renders the fixed test state without a Surface, so no background colour is applied.
 */
@Composable
internal fun themeScreenContent() {
    ThemeScreen(testThemeScreenUiState)
}
