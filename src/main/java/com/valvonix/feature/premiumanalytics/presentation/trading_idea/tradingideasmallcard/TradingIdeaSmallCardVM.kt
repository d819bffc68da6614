/*
 * Holds the state of one small trading-idea card, fills it from the preview stream for its id, and
 * turns clicks into an audit event plus navigation. Building the object starts collecting at once
 * in the given scope, so that scope must be active, and it sets how long the stream is followed.
 * Each preview replaces the whole state, and a null preview puts back the skeleton fallback.
 * Clicks use the constructor id, not the id in the shown state.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.tradingideasmallcard

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.IdeaPreview
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForPremiumAnalyticsInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.IdeaPreviewInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TradingIdeaSmallCardVM(
    private val coroutineScope: CoroutineScope,
    private val ideaId: String,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val ideaPreviewInteractor = IdeaPreviewInteractor()
    private val audit = AuditForPremiumAnalyticsInteractor()

    private val _tradingIdeaSmallCardUiStateFlow = MutableStateFlow(initialTradingIdeaSmallCardUiState)
    val tradingIdeaSmallCardUiStateFlow = _tradingIdeaSmallCardUiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun IdeaPreview.mapToTradingIdeaSmallCardUiState(
    ): TradingIdeaSmallCardUiState {
        // Every field is overwritten, so copying the current value keeps nothing from it; a null
        // created date stays null instead of the initial empty string.
        return tradingIdeaSmallCardUiStateFlow.value.copy(
            isSkeleton = false,
            id = id,
            title = title,
            imageUrl = imageUrl,
            created = created?.let { with(DateTimeInteractor) { it.toStringForUi() } },
        )
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // Until the first preview arrives, the state flow keeps the initial skeleton.
            ideaPreviewInteractor
                .getIdeaPreviewFlow(ideaId)
                .map { it?.mapToTradingIdeaSmallCardUiState() ?: getInitialOrTestDataForTradingIdeaSmallCardUiState(ideaId) }
                .collectLatest { tradingIdeaSmallCardUiState ->
                    _tradingIdeaSmallCardUiStateFlow.update { tradingIdeaSmallCardUiState }
                }
        }
    }

    fun processAction(action: TradingIdeaSmallCardUiAction) {
        when (action) {
            TradingIdeaSmallCardUiAction.OnClick -> {
                audit.tradingIdeaCardOnClick()
                // The audit event is recorded before navigation is requested.
                coordinatorInteractor.setNavigateObject(
                    ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen(ideaId)
                )
            }
        }
    }
}
