/*
 * Builds the view model for the main analytics screen. It seeds a read-only state flow with the
 * initial state. At construction it launches a preview data refresh in the caller's scope. It
 * turns back and disclaimer actions into navigation targets for the coordinator.
 */
package com.valvonix.feature.premiumanalytics.presentation.main

import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.PreviewDataInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PremiumAnalyticsMainScreenVM(
    private val coroutineScope: CoroutineScope,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val previewDataInteractor = PreviewDataInteractor()
    private val accountStateInteractor = AccountStateInteractor()

    /**
     * Only this class can write the state; observers get the read-only view below.
     */
    private val _premiumAnalyticsMainScreenUiStateFlow: MutableStateFlow<PremiumAnalyticsMainScreenUiState> =
        MutableStateFlow(initialPremiumAnalyticsMainScreenUiState)
    val premiumAnalyticsMainScreenUiStateFlow: StateFlow<PremiumAnalyticsMainScreenUiState> =
        _premiumAnalyticsMainScreenUiStateFlow.asStateFlow()

    /**
     * This runs once per instance, so each new view model starts its own refresh.
     */
    init {
        updatePreviewsIfNeed()
    }

    private fun updatePreviewsIfNeed() {
        // Launching returns at once, so the constructor never waits for the refresh. The coroutine
        // lives and fails within the caller-owned scope.
        coroutineScope.launch {
            previewDataInteractor.updatePreviewsIfNeed()
        }
    }

    fun processAction(action: PremiumAnalyticsMainScreenUiAction) {
        when (action) {
            PremiumAnalyticsMainScreenUiAction.OnBack -> {
                // Navigation happens by posting a target object to the coordinator, not by the
                // screen acting on its own.
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            }

            PremiumAnalyticsMainScreenUiAction.ClickDisclaimer -> {
                coordinatorInteractor.setNavigateObject(ComposeBottomSheet.PremiumAnalyticsDisclaimerBottomSheet)
            }
        }
    }
}
