/*
 * Supplies the success screen's state: one UiState whose onBack tells a coordinator interactor to
 * navigate back by sending ComposeScreen.OnBack.
 */
package com.valvonix.partnership.view.screen.cancel_code

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor

import kotlinx.coroutines.flow.MutableStateFlow

class SuccessCancelCodeScreenVM {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val _uiState = MutableStateFlow(
        UiState(onBack = ::onBack)
    )
    val uiState = _uiState

    private fun onBack() = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)


}
