/*
 * Holds the screen container's UI state and puts in a new refresh event whenever the coordinator's
 * navigation stream reports a closed pin verify dialog or a back navigation. The state starts with
 * a NeedRefreshEvent. The init block starts collecting in viewModelScope, so collection lasts
 * until the VM is cleared. Observers read uiStateFlow, the read-only view of the same flow.
 */
package com.valvonix.feature.common.presentation.ui.screen_container

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.coordinator.entity.ClosePinVerifyDialogScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScreenContainerVM : ViewModel() {

    /**
     * A new interactor is created for each VM instance rather than being passed in.
     */
    private val coordinatorInteractor = CoordinatorInteractor()

    /**
     * Internal visibility lets other code in the module write state directly, bypassing the
     * navigation subscription.
     */
    internal val _uiStateFlow: MutableStateFlow<ScreenContainerUiState> = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<ScreenContainerUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun initUiState(): ScreenContainerUiState {
        return ScreenContainerUiState(
            needRefreshEvent = NeedRefreshEvent(),
        )
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch {
            // collectLatest cancels the handling of an older object when a newer one arrives; the
            // update here does not suspend, so it finishes first.
            coordinatorInteractor.getNavigateObject().collectLatest { navigateScreen ->
                when (navigateScreen) {
                    is ClosePinVerifyDialogScreen,
                    is ComposeScreen.OnBack -> {
                        // Swapping in a new event instance tells observers to refresh; all other
                        // navigation objects leave the state unchanged.
                        _uiStateFlow.update { state -> state.copy(needRefreshEvent = NeedRefreshEvent()) }
                    }
                    else -> Unit
                }
            }
        }
    }

}
