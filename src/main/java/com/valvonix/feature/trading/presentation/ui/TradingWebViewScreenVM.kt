/*
 * Holds the trading web view screen's state and handles its actions. The state is built once
 * during construction and never changes after that. The title depends on screenParams.isDemo, and
 * the URL comes from TradingInteractor.buildUrl. Back sends a navigation object to the
 * coordinator, then launches a coroutine that may switch the registration flow over to onboarding.
 */
package com.valvonix.feature.trading.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.trading.R
import com.valvonix.feature.trading.domain.TradingInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class TradingWebViewScreenVM(private val screenParams: TradingWebViewScreenParams) : ViewModel() {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val tradingInteractor = TradingInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    /**
     * initUiState runs during field initialization, so it relies on the interactors declared
     * above; moving this line above them would make it read uninitialized fields.
     */
    private val _uiStateFlow = initUiState().let { MutableStateFlow(it) }
    val uiStateFlow: StateFlow<TradingWebViewScreenUiState> = _uiStateFlow.asStateFlow()

    private fun back() {
        coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        viewModelScope.launch {
            allowedFeaturesInteractor.apply {
                // Only acts when onboarding is still unset and registration is active; e.g.
                // null/true becomes onboarding true and registration false.
                if (isShowOnBoarding().value == null && isRegistrationFlow().value == true) {
                    setOnBoardingFlow(true)
                    setRegistrationFlow(false)
                }
            }
        }
    }

    private fun getScreenTitle() =
        if (screenParams.isDemo) {
            resourceInteractor.getStringResource(R.string.demo_trading)
        } else {
            resourceInteractor.getStringResource(R.string.trading_with_mt5)
        }

    private fun initUiState(): TradingWebViewScreenUiState {
        val title = getScreenTitle()
        val url = tradingInteractor.buildUrl(
            screenParams.isDemo,
            screenParams.isOnBoarding,
            screenParams.accountId.toLongOrNull() ?: 0L,
        )

        return TradingWebViewScreenUiState(
            title = title,
            url = url,
            isCheckFirstDemoDeal = false,
        )
    }

    fun processAction(action: TradingWebViewScreenUiAction) {
        when (action) {
            TradingWebViewScreenUiAction.OnBack -> back()

            // Nothing to do here, because the state is complete from construction.
            TradingWebViewScreenUiAction.OnLaunchScreen -> Unit
        }
    }
}
