/*
 * Holds the screen's UI state and turns its two callbacks into navigation requests sent through a
 * coordinator interactor. The state is built once, with method references to the back and home
 * navigation methods.
 */
package com.valvonix.partnership.view.screen.accepted

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class AcceptedScreenVM {
    private val coordinatorInteractor = CoordinatorInteractor()

    private val _uiState = MutableStateFlow(
        UiState(
            onBack = ::onBack,
            onBackHome = ::onBackHome,
        )
    )
    val uiState = _uiState

    private fun onBack(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    private fun onBackHome(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.HomeScreen())
}
