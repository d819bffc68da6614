/*
 * Holds one trading idea item state seeded from testTradingIdeaData, with its click callback
 * replaced so that a click reaches onIdeaClicked.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.item

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class TradingIdeaListItemVM : ViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()

    private val _uiState = MutableStateFlow(testTradingIdeaData.copy(onTradingIdeaClick = ::onIdeaClicked))
    val uiState = _uiState

    private fun onIdeaClicked(ideaId: String) {
        viewModelScope.launch {
            // The launch passes the clicked id unchanged to the coordinator, which receives the
            // details screen as a navigation object.
            coordinatorInteractor.setNavigateObject(ComposeScreen.PremiumAnalyticsTradingIdeaDetailsScreen(ideaId))
        }
    }
}
