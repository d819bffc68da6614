/*
 * Shows the trading-ideas section as a titled header above two small idea cards side by side. The
 * first overload builds a view model tied to its composition scope, collects its state flow and
 * forwards actions to it. The second overload draws only from the state it is given, so previews
 * can pass fixed states and a no-op action handler.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.premiumanalytics.presentation.main.paMainScreenSubtitlePaddingValue
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.TradingIdeaSmallCard
import com.valvonix.feature.premiumanalytics.presentation.view.TitleWithArrowBlock
import com.valvonix.uikit.design_system.theme.AppTheme

@Composable
fun TradingIdeasBlock() {
    val coroutineScope = rememberCoroutineScope()
    // The view model is created once per composition, since remember has no keys, and gets this
    // composable's coroutine scope, which is cancelled when the block leaves the composition.
    val viewModel = remember { TradingIdeasBlockVM(coroutineScope) }

    // Each new state the view model emits recomposes the stateless overload below.
    val uiState by viewModel.tradingIdeasBlockUiStateFlow.collectAsState()

    // Remembering the bound reference keeps one function instance across recompositions instead of
    // a fresh one each time.
    val processAction = remember(viewModel) { viewModel::processAction }

    TradingIdeasBlock(
        uiState = uiState,
        processAction = processAction,
    )
}

//Screen
@Composable
fun TradingIdeasBlock(
    uiState: TradingIdeasBlockUiState,
    processAction: (TradingIdeasBlockUiAction) -> Unit,
) {
    // Both ids must be non-null or nothing is drawn, not even the spacer. The initial state fills
    // them with placeholders so the skeleton still shows while loading.
    if (uiState.ideaId1 != null && uiState.ideaId2 != null) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The header shows its loading look while isSkeleton is true, and a tap sends
            // OnClickTitle to the action handler.
            TitleWithArrowBlock(
                modifier = Modifier
                    .padding(paMainScreenSubtitlePaddingValue),
                title = stringResource(id = uiState.titleResId),
                isLoading = uiState.isSkeleton,
                onClick = {
                    processAction(TradingIdeasBlockUiAction.OnClickTitle)
                },
                testTag = "TradingIdeasBlock"
            )

            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = 4.dp,
                        end = 16.dp,
                        bottom = 0.dp
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each card receives only its idea id, first on the start side.
                TradingIdeaSmallCard(
                    ideaId = uiState.ideaId1,
                )
                TradingIdeaSmallCard(
                    ideaId = uiState.ideaId2,
                )
            }

            Spacer(Modifier.height(24.dp))
        }
    }


}

/**
 * These previews draw the loaded state under two locales to check the localized title.
 */
@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testTradingIdeasBlock() {
    AppTheme {
        TradingIdeasBlock(
            uiState = testTradingIdeasBlockUiState,
            processAction = {},
        )
    }
}

@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testTradingIdeasBlockSkeleton() {
    AppTheme {
        TradingIdeasBlock(
            uiState = testTradingIdeasBlockUiStateSkeleton,
            processAction = {},
        )
    }
}
