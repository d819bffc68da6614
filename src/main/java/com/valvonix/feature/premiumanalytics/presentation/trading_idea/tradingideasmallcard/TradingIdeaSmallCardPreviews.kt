/*
 * Renders two design-time previews of TradingIdeaSmallCard inside AppThemeParam: one with
 * testTradingIdeaSmallCardUiState and one with testTradingIdeaSmallCardUiStateSkeleton, each in
 * the same fixed-width Surface.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppThemeParam

@Preview
@Composable
private fun previewSurfaceWithCard(): Unit = AppThemeParam {
    // The background modifier comes before padding, so backgroundPrimary also fills the 16dp
    // margin; width then fixes the content at 200dp, for 16 + 200 + 16 = 232dp overall.
    Surface(
        modifier = Modifier
            .background(color = AppThemeParam.colors.backgroundPrimary)
            .padding(all = 16.dp)
            .width(200.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The empty processAction lambda discards every action, so taps in the preview do
            // nothing.
            TradingIdeaSmallCard(
                uiState = testTradingIdeaSmallCardUiState,
                processAction = {}
            )
        }
    }
}

@Preview
@Composable
private fun previewSkeletonSurface(): Unit = AppThemeParam {
    Surface(
        modifier = Modifier
            .background(color = AppThemeParam.colors.backgroundPrimary)
            .padding(all = 16.dp)
            .width(200.dp)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Uses the same frame as the first preview, so only the uiState differs between the
            // two renders.
            TradingIdeaSmallCard(
                uiState = testTradingIdeaSmallCardUiStateSkeleton,
                processAction = {}
            )
        }
    }
}
