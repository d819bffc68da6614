/*
 * Holds the UI state of a trading ideas block. On construction it starts a coroutine in the given
 * scope that turns each idea preview list into a state with the first two idea ids, or into the
 * initial state when the list is null. A title click asks the coordinator to open the trading idea
 * list screen.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.tradingideasblock

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.IdeaPreview
import com.valvonix.feature.premiumanalytics.domain.interactor.IdeaPreviewListInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TradingIdeasBlockVM(
    private val coroutineScope: CoroutineScope,
) {


    private val coordinatorInteractor = CoordinatorInteractor()

    private val tradingIdeaPreviewListInteractor = IdeaPreviewListInteractor()


    private val _tradingIdeasBlockUiStateFlow =
        MutableStateFlow(
            value = initialTradingIdeasBlockUiState,
        )

    val tradingIdeasBlockUiStateFlow: StateFlow<TradingIdeasBlockUiState> = _tradingIdeasBlockUiStateFlow.asStateFlow()


    /**
     * Declared after the state flow fields, so they are already set when the collector starts
     * writing to them.
     */
    init {
        subscribeRelatedData()
    }


    /**
     * Copies the current state with false as its first argument; one preview gives ideaId2 null,
     * and an empty list gives both ids null.
     */
    private fun mapToTradingIdeasBlockUiState(
        ideaPreviews: List<IdeaPreview>,
    ): TradingIdeasBlockUiState =
        tradingIdeasBlockUiStateFlow.value.copy(
            false,
            ideaId1 = ideaPreviews.getOrNull(index = 0)?.id,
            ideaId2 = ideaPreviews.getOrNull(index = 1)?.id,
        )

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // Each mapped state replaces the current value outright, and collectLatest drops work
            // on an older list once a newer one arrives.
            tradingIdeaPreviewListInteractor
                .getIdeaPreviewListFlow()
                .map { ideaPreviews ->
                    // A missing list falls back to the initial state
                    ideaPreviews?.let { mapToTradingIdeasBlockUiState(ideaPreviews = it) }
                        ?: initialTradingIdeasBlockUiState
                }
                .collectLatest { outValue ->
                    _tradingIdeasBlockUiStateFlow.update { inValue ->
                        outValue
                    }
                }
        }
    }

    fun processAction(
        action: TradingIdeasBlockUiAction,
    ) {
        when (action) {
            TradingIdeasBlockUiAction.OnClickTitle -> {
                coordinatorInteractor.setNavigateObject(
                    obj = ComposeScreen.PremiumAnalyticsTradingIdeaListScreen,
                )
            }
        }
    }
}
