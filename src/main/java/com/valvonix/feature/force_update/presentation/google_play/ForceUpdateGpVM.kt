/*
 * Exposes a fixed UI state whose click handler asks the coordinator to open the Google Play update
 * screen.
 */
package com.valvonix.feature.force_update.presentation.google_play

import com.valvonix.domain.coordinator.entity.StartGooglePlayUpdateScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ForceUpdateGpVM {

    //region Interactors
    private val coordinatorInteractor = CoordinatorInteractor()
    //endregion

    //region State
    private val _uiState = MutableStateFlow(ForceUpdateGpUiState(onClick = ::onClickUpdate))
    /**
     * Read-only view of the private state, which is built once around onClickUpdate and never
     * reassigned here.
     */
    val uiState: StateFlow<ForceUpdateGpUiState> = _uiState
    //endregion

    private fun onClickUpdate() = coordinatorInteractor.setNavigateObject(StartGooglePlayUpdateScreen)

}
