/*
 * Shows TradingIdeasBlock in two design-time previews, one with the filled test state and one with
 * the skeleton state. Each @Preview wraps a private composable in a Surface padded by 16 dp, and
 * the composables pass empty action handlers so interactions have no effect.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
private fun skeletonPreview() {
    TradingIdeasBlock(uiState = testTradingIdeasBlockUiStateSkeleton, processAction = ::ignoreSkeletonAction)
}

@Composable
private fun testStatePreview() {
    TradingIdeasBlock(uiState = testTradingIdeasBlockUiState, processAction = ::ignoreTestStateAction)
}

// Previews ignore every action.
private fun ignoreSkeletonAction(action: TradingIdeasBlockUiAction) {
}

/**
 * Same empty body as the skeleton handler.
 */
private fun ignoreTestStateAction(action: TradingIdeasBlockUiAction) {
}

@Preview
@Composable
private fun surfaceWithTestState() {
    Surface(modifier = Modifier.padding(16.dp)) { testStatePreview() }
}

@Preview
@Composable
private fun surfaceWithSkeleton() {
    Surface(modifier = Modifier.padding(16.dp)) { skeletonPreview() }
}
