/*
 * Gives the no-internet screen a state that is built once, never replaced, and holds only a back
 * callback. Invoking that callback launches a coroutine that sends IntentCloseApp to the
 * coordinator interactor.
 */
package com.valvonix.feature.nointernet.presentation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.domain.coordinator.entity.IntentCloseApp
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class NoInternetScreenVM : ViewModel() {
    private val coordinatorInteractor = CoordinatorInteractor()

    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<NoInternetScreenUiState> = _uiStateFlow.asStateFlow()

    private fun initUiState() = NoInternetScreenUiState(
        onBack = ::onBack
    )

    private fun onBack() {
        // Tied to viewModelScope, so the send is cancelled if the view model is cleared first.
        viewModelScope.launch { coordinatorInteractor.setNavigateObject(IntentCloseApp) }
    }
}
