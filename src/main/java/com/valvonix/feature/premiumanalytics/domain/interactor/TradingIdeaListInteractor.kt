/*
 * Exposes trading ideas as a paged flow of list-item UI states by passing the call through to a
 * premium analytics repository.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import androidx.paging.PagingData
import com.valvonix.feature.premiumanalytics.domain.repository.PremiumAnalyticsRepository
import com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item.TradingIdeaItemUiState
import kotlinx.coroutines.flow.Flow

@StabilityInferred(parameters = 1)
class TradingIdeaListInteractor {

    /**
     * Each interactor builds its own repository instance rather than receiving one.
     */
    private val repository: PremiumAnalyticsRepository = PremiumAnalyticsRepository()

    fun getTradingIdeasListFlow(): Flow<PagingData<TradingIdeaItemUiState>> =
        repository.getIdeasListPagingFlow()

}
