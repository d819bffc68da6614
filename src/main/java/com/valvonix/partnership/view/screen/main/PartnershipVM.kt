/*
 * Exposes partnership screen state whose back callback asks the coordinator interactor to navigate
 * back.
 */
package com.valvonix.partnership.view.screen.main

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class PartnershipVM {

    private val coordinatorInteractor = CoordinatorInteractor()

    /**
     * Built once at creation; the Job that onBack returns is dropped, since the callback returns
     * Unit.
     */
    private val _uiState = MutableStateFlow(UiState(onBack = ::onBack))
    val uiState: MutableStateFlow<UiState> = _uiState

    private fun onBack(): Job = coordinatorInteractor.setNavigateObject(
        ComposeScreen.OnBack
    )
}
