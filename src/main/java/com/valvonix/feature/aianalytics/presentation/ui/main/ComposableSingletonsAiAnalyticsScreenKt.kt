/*
 * Private composables render the AI analytics screen and its AI icon from fixed data rather than
 * live state. renderSurfacePreview wraps renderAiAnalyticsPreview in a Surface, which passes
 * testAiAnalyticsScreenUiState to AiAnalyticsScreen. renderIconPreview stands alone and draws only
 * the branded icon.
 */
package com.valvonix.feature.aianalytics.presentation.ui.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
private fun renderAiAnalyticsPreview() {
    AiAnalyticsScreen(testAiAnalyticsScreenUiState)
}

@Composable
private fun renderIconPreview() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon's own align(Center) takes precedence over the Box's TopStart default, so the
        // 16dp icon sits in the middle of the full-size box.
        Icon(
            painter = painterResource(id = R.drawable.ic_ds_ai),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.Center),
            tint = AppThemeParam.colors.accentBranded
        )
    }
}

@Composable
private fun renderSurfacePreview() {
    // Surface supplies a background and content colour behind the screen.
    Surface {
        renderAiAnalyticsPreview()
    }
}
