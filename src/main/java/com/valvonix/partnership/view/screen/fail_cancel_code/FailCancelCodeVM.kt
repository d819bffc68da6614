/*
 * Exposes one state flow whose UiState carries two callbacks, and each callback hands a
 * ComposeScreen value to the CoordinatorInteractor that this view model creates itself.
 */
package com.valvonix.partnership.view.screen.fail_cancel_code

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.flow.MutableStateFlow

class FailCancelCodeVM {
    private val coordinatorInteractor = CoordinatorInteractor()

    /**
     * Bound references let the initial state carry the private handlers without making them
     * public.
     */
    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(
        UiState(
            onBack = ::onBack,
            onChat = ::onChat
        )
    )
    val uiState: MutableStateFlow<UiState> = _uiState

    private fun onBack() = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    private fun onChat() = coordinatorInteractor.setNavigateObject(ComposeScreen.ContactusScreen())
}
