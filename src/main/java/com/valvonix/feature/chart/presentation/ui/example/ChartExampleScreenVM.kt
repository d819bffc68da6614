/*
 * Exposes the chart example screen's state as a read-only StateFlow, built once with a back
 * callback that sends a back-navigation request through the coordinator.
 */
package com.valvonix.feature.chart.presentation.ui.example

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChartExampleScreenVM : ViewModel() {
    private val coordinatorInteractor = CoordinatorInteractor()

    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<ChartExampleScreenUiState> = _uiStateFlow.asStateFlow()

    private fun initUiState(): ChartExampleScreenUiState =
        ChartExampleScreenUiState(
            onBack = ::onBack
        )

    private fun onBack() {
        // Runs in viewModelScope, so a pending back request is dropped if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }
}
