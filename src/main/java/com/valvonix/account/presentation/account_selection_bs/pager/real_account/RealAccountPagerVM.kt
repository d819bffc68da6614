/*
 * Holds the pager state in a flow that callers can read but not change, and fills it from the real
 * account ID flow, replacing the skeleton state once IDs come in. Collection starts in the
 * constructor, in the scope the caller supplies, so that scope's lifetime bounds the subscription.
 * User actions go through processAction, which asks the coordinator to navigate.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.real_account

import com.valvonix.account.domain.interactor.AccountRealIdsInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class RealAccountPagerVM(private val coroutineScope: CoroutineScope) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val accountRealIdsInteractor = AccountRealIdsInteractor()

    /**
     * Starts from the skeleton state, so getUiStateFlow has a value before the first ID list is
     * emitted.
     */
    private val _uiStateFlow = MutableStateFlow(initRealAccountPagerUiState)
    private val uiStateFlow = _uiStateFlow.asStateFlow()
    fun getUiStateFlow(): StateFlow<RealAccountPagerUiState> = uiStateFlow

    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            accountRealIdsInteractor.accountRealIdsFlow
                .filterNotNull()
                .collectLatest { accountIds ->
                    _uiStateFlow.update {
                        it.copy(
                            isSkeleton = false,
                            accountIds = accountIds
                        )
                    }
                }
        }
    }

    fun processAction(action: RealAccountPagerUiAction) {
        when (action) {
            RealAccountPagerUiAction.OnClickOpenAccount -> {
                // Passes two navigation targets in one list: close the bottom sheet, and the new
                // trading account screen.
                coordinatorInteractor.setNavigateObjects(listOf(ComposeBottomSheet.CloseBS, ComposeScreen.NewTradingAccountScreen()))
            }
        }
    }
}
