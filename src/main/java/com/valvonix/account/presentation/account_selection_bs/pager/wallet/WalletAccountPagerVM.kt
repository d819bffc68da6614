/*
 * Holds the UI state of the wallet page in the account selection sheet. It collects the wallet
 * stream into that state and turns a click into navigation. All work runs in the scope passed in,
 * so that scope's lifetime bounds both the collection and the click handling.
 */
package com.valvonix.account.presentation.account_selection_bs.pager.wallet

import com.valvonix.account.domain.interactor.WalletFormattedBalanceInteractor
import com.valvonix.account.domain.interactor.WalletInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class WalletAccountPagerVM(
    private val coroutineScope: CoroutineScope,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val walletInteractor = WalletInteractor()
    private val walletFormattedBalanceInteractor = WalletFormattedBalanceInteractor()

    private val _uiStateFlow = MutableStateFlow(initWalletAccountPagerUiState)
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * Runs after the fields above, which Kotlin initializes in declaration order, so the state
     * flow already exists when collection starts.
     */
    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            walletInteractor.walletFlow
                .filterNotNull()
                .collectLatest { wallet ->
                    _uiStateFlow.update { it.copy(
                        false,
                        walletFormattedBalanceInteractor.getBalanceFormatted(wallet),
                    ) }
                }
        }

    }

    fun processAction(action: WalletAccountPagerUiAction) {
        when (action) {
            WalletAccountPagerUiAction.OnClick -> {
                coroutineScope.launch {
                    // Suspends until the wallet stream emits once or completes.
                    val wallet = walletInteractor.walletFlow.firstOrNull()
                    val walletId = wallet?.walletId
                    // Asks the coordinator to close the bottom sheet first and then open the
                    // accounts screen.
                    coordinatorInteractor.setNavigateObjects(listOf(ComposeBottomSheet.CloseBS, ComposeScreen.AccountsScreen(false, null)))
                }
            }
        }
    }
}
