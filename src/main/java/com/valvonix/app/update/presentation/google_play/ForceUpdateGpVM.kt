/*
 * Exposes a state flow that is seeded once with a reference to onClickUpdate. A click asks a
 * CoordinatorInteractor, created by this view model, to navigate to StartGooglePlayUpdateScreen.
 * No code here emits a later state.
 */
package com.valvonix.app.update.presentation.google_play

import com.valvonix.domain.coordinator.CoordinatorInteractor
import com.valvonix.domain.coordinator.StartGooglePlayUpdateScreen
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ForceUpdateGpVM {
    private val coordinatorInteractor = CoordinatorInteractor()

    private val _uiState: MutableStateFlow<ForceUpdateGpUiState> =
        MutableStateFlow(ForceUpdateGpUiState(::onClickUpdate))
    val uiState: StateFlow<ForceUpdateGpUiState> = _uiState

    private fun onClickUpdate() {
        coordinatorInteractor.setNavigateObject(StartGooglePlayUpdateScreen)
    }
}
