/*
 * Turns sheet actions into either state changes or navigation requests. Its StateFlow starts from
 * the skeleton initial state. A tab click rewrites only curPage. The open-account click passes a
 * two-step navigation list to a coordinator interactor and leaves the state as it is.
 */
package com.valvonix.account.presentation.account_selection_bs

import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AccountSelectionBsVM(private val coroutineScope: CoroutineScope) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val _uiStateFlow = MutableStateFlow(initAccountSelectionBsUiStateUiState)
    /**
     * This is a read-only view for observers, and only processAction writes the private backing
     * flow.
     */
    val uiStateFlow: StateFlow<AccountSelectionBsUiState> = _uiStateFlow.asStateFlow()

    fun processAction(action: AccountSelectionBsUiAction) {
        when (action) {
            is AccountSelectionBsUiAction.OnClickOpenAccount -> {
                // The sheet closes first, then the new account screen opens; the selected tab
                // stays unchanged.
                coordinatorInteractor.setNavigateObjects(listOf(ComposeBottomSheet.CloseBS, ComposeScreen.NewTradingAccountScreen()))
            }
            is AccountSelectionBsUiAction.OnClickTab -> {
                // update applies the copy to the latest value, so a concurrent change to other
                // fields isn't overwritten; the index is stored as given, with no check against
                // the tab list.
                _uiStateFlow.update {
                    it.copy(
                        curPage = action.index
                    )
                }
            }
        }
    }
}
