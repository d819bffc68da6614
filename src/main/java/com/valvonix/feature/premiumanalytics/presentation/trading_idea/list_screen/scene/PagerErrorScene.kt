/*
 * Shows a centered error state for the trading-idea pager: a cross icon tinted with the negative
 * accent colour, set on a faint square of the same colour, with a localized loading-error title
 * below it. It takes no parameters and reads its colours and text styles from AppThemeParam.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun PagerErrorScene() {
    // Filling the available space and centering on both axes places the whole block in the middle
    // of its host container.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The background reuses the icon's tint at 8% alpha, so the 76dp rounded square reads as a
        // pale version of the cross colour.
        Box(
            modifier = Modifier
                .size(76.dp)
                .background(
                    color = AppThemeParam.colors.accentNegative.copy(alpha = 0.08f),
                    shape = RoundedCornerShape(16.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The 36dp icon centered in the 76dp box leaves a 20dp margin on each side.
            Image(
                modifier = Modifier.size(36.dp),
                painter = painterResource(R.drawable.ic_ds_cross),
                contentDescription = "",
                colorFilter = ColorFilter.tint(AppThemeParam.colors.accentNegative),
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Center alignment keeps a wrapped multi-line title centered under the badge.
        Text(
            text = stringResource(R.string.premium_analytics_idea_ideas_loading_error_title),
            style = AppThemeParam.typography.title3SemiBold,
            color = AppThemeParam.colors.textHeadline,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The preview needs no arguments because the scene has no inputs.
 */
@Preview
@Composable
private fun TestErrorScene() {
    PagerErrorScene()
}
