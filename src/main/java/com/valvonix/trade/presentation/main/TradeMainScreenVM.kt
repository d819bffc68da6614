/*
 * Holds the trade main screen's state. The state starts as a skeleton until accounts and wallet
 * have loaded, and a refresh action raises isRefresh for the length of a remote update.
 */
package com.valvonix.trade.presentation.main

import com.valvonix.domain.account.interactor.AccountsAndWalletInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Not an Android ViewModel; its jobs run in the scope passed in and end with it.
 */
internal class TradeMainScreenVM(private val coroutineScope: CoroutineScope) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val accountsAndWalletInteractor = AccountsAndWalletInteractor()

    private val _uiStateFlow = MutableStateFlow(initialTradeMainScreenUiState)
    val uiStateFlow = _uiStateFlow.asStateFlow()

    init {
        coroutineScope.launch {
            // Suspends until loading finishes; only then is the skeleton cleared.
            accountsAndWalletInteractor.waitAccountsAndWalletLoaded()
            _uiStateFlow.update { it.copy(isSkeleton = false) }
        }
    }

    fun processAction(action: TradeMainScreenUiAction) {
        when (action) {
            TradeMainScreenUiAction.OnBack -> coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            // isRefresh is set before updateDataRemote and cleared after it returns, so the
            // indicator spans the whole call.
            TradeMainScreenUiAction.OnRefresh -> coroutineScope.launch {
                _uiStateFlow.update { it.copy(isRefresh = true) }
                accountsAndWalletInteractor.updateDataRemote()
                _uiStateFlow.update { it.copy(isRefresh = false) }
            }
        }
    }
}
