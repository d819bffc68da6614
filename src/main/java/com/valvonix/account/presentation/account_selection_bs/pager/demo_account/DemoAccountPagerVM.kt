/*
 * Keeps the demo-account pager's UI state in a StateFlow that starts from the skeleton initial
 * state. On construction it launches a coroutine in the supplied scope. That coroutine collects
 * demo ID lists from the interactor and writes each one into the state, turning skeleton mode off.
 * User actions come in through processAction.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.demo_account

import com.valvonix.account.domain.interactor.AccountDemoIdsInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class DemoAccountPagerVM(
    private val coroutineScope: CoroutineScope,
) {
    private val accountDemoIdsInteractor = AccountDemoIdsInteractor()

    private val _uiStateFlow: MutableStateFlow<DemoAccountPagerUiState> =
        MutableStateFlow(
            initDemoAccountPagerUiState
        )
    val uiStateFlow: StateFlow<DemoAccountPagerUiState> = _uiStateFlow.asStateFlow()

    init {
        // Collection starts as soon as the VM is built and runs until coroutineScope is cancelled.
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // Nulls are dropped, so the skeleton state stays until the first non-null list
            // arrives.
            accountDemoIdsInteractor.accountDemoIdsFlow
                .filterNotNull()
                .collectLatest { accountDemoIds ->
                    _uiStateFlow.update {
                        it.copy(
                            isSkeleton = false,
                            accountIds = accountDemoIds
                        )
                    }
                }
        }
    }

    fun processAction(action: DemoAccountPagerUiAction) {
        when (action) {
            DemoAccountPagerUiAction.OnClickOpenAccount -> {}
        }
    }
}
