/*
 * Draws the premium analytics block on the home screen. It shows a clickable title, then two cards
 * side by side: a trading idea card and a digest card. A view model is built once per composition
 * and given the composable's coroutine scope. Its uiState is collected so that each new emission
 * recomposes both cards with fresh ids.
 */
package com.valvonix.feature.premiumanalytics.presentation.home_block

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItem
import com.valvonix.feature.premiumanalytics.presentation.digest.card.DigestCardItemStyle
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard.TradingIdeaSmallCard
import com.valvonix.resource.R
import com.valvonix.uikit.design_system.view.title.Title
import com.valvonix.uikit.design_system.view.title.state.TitleUiState

@Composable
fun PremiumAnalyticsBlock() {
    // This scope is cancelled when the block leaves composition, so work the view model launches
    // with it stops then too.
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions; without it each recomposition would
    // create a new one and lose its state.
    val vm = remember { PremiumAnalyticsBlockVM(scope) }
    // The cards read state.value, so they recompose whenever uiState emits.
    val state = vm.uiState.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Title(
            uiState = TitleUiState(
                title = stringResource(R.string.premium_analytics),
                isShowIcon = true,
                onClick = { vm.clickAll() }
            )
        )

        Spacer(modifier = Modifier.height(4.dp))

        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
        ) {
            // Both surfaces use weight(1f), so they split the row width equally after the 16dp
            // side padding and the 8dp gap.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .height(140.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                // If there is no trading idea, or its id is null, the card gets "0".
                TradingIdeaSmallCard(ideaId = state.value.tradingIdea?.id ?: "0")
            }

            Surface(
                modifier = Modifier
                    .weight(1f)
                    .height(140.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                // digest itself is non-null, so only its id needs a fallback; a null id, as in
                // defaultPremiumAnalyticsBlockUiState, gives "0".
                DigestCardItem(digestId = state.value.digest.id ?: "0", DigestCardItemStyle.MINIMALISTIC_TWO)
            }
        }
    }
}


@Preview
@Composable
fun PremiumAnalyticsBlockPreview() {
    // The preview builds a real view model through PremiumAnalyticsBlock instead of passing in a
    // fixed state.
    PremiumAnalyticsBlock()
}
