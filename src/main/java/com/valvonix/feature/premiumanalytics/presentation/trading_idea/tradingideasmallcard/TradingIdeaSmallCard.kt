/*
 * Renders a trading-idea card inside a Row. The stateful overload builds a TradingIdeaSmallCardVM
 * for the given id, collects its state flow and hands the state and the VM's action handler to the
 * stateless overload. The stateless overload picks a plain or clickable Surface and draws the
 * content through NewsCard, mapping the card state into a NewsCardUiState. Clicks return to the
 * handler as TradingIdeaSmallCardUiAction.OnClick. Previews render a filled card and the initial
 * state in two locales.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.view.news_card.NewsCard
import com.valvonix.uikit.design_system.view.news_card.NewsCardUiState
import com.valvonix.uikit.utils.testTagAndId

import kotlinx.coroutines.CoroutineScope

@Composable
fun RowScope.TradingIdeaSmallCard(
    ideaId: String,
) {
    // The scope belongs to this composition, so coroutines launched on it are cancelled when the
    // card leaves the composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    // Keyed on ideaId: a new id builds a fresh VM, while recompositions with the same id reuse the
    // existing one.
    val vm = remember(
        ideaId
    ) {
        TradingIdeaSmallCardVM(
            coroutineScope = coroutineScope,
            ideaId = ideaId
        )
    }
    // Each emission of the flow updates this value and recomposes the card.
    val state = vm.tradingIdeaSmallCardUiStateFlow.collectAsState().value
    // Remembering the bound reference keeps one lambda instance per VM across recompositions.
    val processAction = remember(vm) { vm::processAction }
    TradingIdeaSmallCard(state, processAction)
}

/**
 * The stateless form takes state and callback directly, so previews can drive it without a VM.
 */
@Composable
fun RowScope.TradingIdeaSmallCard(
    uiState: TradingIdeaSmallCardUiState,
    processAction: (TradingIdeaSmallCardUiAction) -> Unit,
) {
    // Skeleton or placeholder card ("-100" id) is shown without click handling
    if (uiState.isSkeleton || uiState.id == "-100") {
        // weight(1f) shares the Row's width with other weighted siblings; both branches use the
        // same fixed height and shape.
        Surface(
            modifier = Modifier
                .weight(1f)
                .height(140.dp),
            shape = RoundedCornerShape(12.dp),
        ) {
            TradingIdeaSmallCardInnerContent(uiState, processAction)
        }
    } else {
        // Only this branch forwards taps through Surface and sets the test tag.
        Surface(
            onClick = { processAction(TradingIdeaSmallCardUiAction.OnClick) },
            modifier = Modifier
                .weight(1f)
                .height(140.dp)
                .testTagAndId("TradingIdeaSmallCard"),
            shape = RoundedCornerShape(12.dp),
        ) {
            TradingIdeaSmallCardInnerContent(uiState, processAction)
        }
    }
}

@Composable
private fun TradingIdeaSmallCardInnerContent(
    state: TradingIdeaSmallCardUiState,
    processAction: (TradingIdeaSmallCardUiAction) -> Unit,
) {
    // Remembered per processAction so NewsCardUiState receives the same onClick instance on each
    // recomposition.
    val onClick = remember(processAction) { { processAction(TradingIdeaSmallCardUiAction.OnClick) } }
    // A null created value becomes the text "null" through toString.
    NewsCard(
        state = NewsCardUiState(
            imageUrl = state.imageUrl,
            title = state.title,
            date = state.created.toString(),
            testTag = "TradingIdeaSmallCard",
            isLoading = state.isSkeleton,
            onClick = onClick
        )
    )
}

@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testTradingIdeaSmallCard() {
    AppTheme {
        // Id "-1" with isSkeleton false takes the clickable branch.
        val state = TradingIdeaSmallCardUiState(
            id = "-1",
            title = "Photos for $ 725m and an Application - Benefits, Implications and More",
            isSkeleton = false,
            imageUrl = "https://images.example/preview.jpg",
            created = null,
        )
        val onClick: (TradingIdeaSmallCardUiAction) -> Unit = { action ->
            when (action) {
                TradingIdeaSmallCardUiAction.OnClick -> {
                }
            }
        }
        Row {
            TradingIdeaSmallCard(
                uiState = state,
                processAction = onClick
            )
        }
    }
}

@Preview(locale = "ru")
@Preview(locale = "fa")
@Composable
private fun testTradingIdeaSmallCardSkeleton() {
    AppTheme {
        // Shows the shared initial state with a no-op handler.
        val state = initialTradingIdeaSmallCardUiState
        val onClick: (TradingIdeaSmallCardUiAction) -> Unit = { action ->
            when (action) {
                TradingIdeaSmallCardUiAction.OnClick -> {
                }
            }
        }
        Row {
            TradingIdeaSmallCard(
                uiState = state,
                processAction = onClick
            )
        }
    }
}
