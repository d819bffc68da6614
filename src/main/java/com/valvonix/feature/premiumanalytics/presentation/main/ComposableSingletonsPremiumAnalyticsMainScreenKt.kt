/*
 * Renders the premium analytics main screen with test state for previews, optionally wrapped in a
 * Material surface.
 */
package com.valvonix.feature.premiumanalytics.presentation.main

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsPremiumAnalyticsMainScreenKt
{
    @Composable
    fun renderSurfacePreview()
    {
        // Surface gives the screen a background and a default content color.
        Surface {
            renderMainScreenPreview()
        }
    }

    @Composable
    fun renderMainScreenPreview()
    {
        // Preview with test state; UI actions are ignored.
        PremiumAnalyticsMainScreen(testPremiumAnalyticsMainScreenUiState) { _: PremiumAnalyticsMainScreenUiAction ->
        }
    }
}
