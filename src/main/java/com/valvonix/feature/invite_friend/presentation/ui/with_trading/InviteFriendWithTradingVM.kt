/*
 * Holds the screen's callbacks and turns each tap into a navigation request, sent through a
 * CoordinatorInteractor that this view model creates itself.
 */
package com.valvonix.feature.invite_friend.presentation.ui.with_trading

import androidx.lifecycle.ViewModel
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class InviteFriendWithTradingVM : ViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    /**
     * The state is built once with references to the private handlers and is never replaced, so
     * the flow only ever holds this single value.
     */
    private val _uiState = MutableStateFlow(
        InviteFriendWithTradingUiState(
            onClickBack = ::clickBack,
            onClickTrading = ::clickTrading
        )
    )
    val uiState: StateFlow<InviteFriendWithTradingUiState> = _uiState

    private fun clickBack(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    
    private fun clickTrading() {
        // Trading always opens the real account (isDemo false).
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.TradingWebViewScreen(TradingWebViewScreenParams(isDemo = false))
        )
    }
}
