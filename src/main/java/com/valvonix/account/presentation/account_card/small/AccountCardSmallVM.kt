/*
 * Keeps the small account card's state in step with the current account and turns card taps into
 * navigation requests. Building the object starts a coroutine in the given scope that first waits
 * until accounts and wallet are loaded, then maps each current-account emission into the card
 * state through the formatting and icon interactors. Screens read only the read-only
 * `uiStateFlow`, and the two card actions go out as navigation objects through the coordinator.
 */
package com.valvonix.account.presentation.account_card.small

import com.valvonix.account.domain.interactor.AccountFormattedBalanceInteractor
import com.valvonix.account.domain.interactor.AccountFormattedNumberInteractor
import com.valvonix.account.domain.interactor.AccountFormattedServerInteractor
import com.valvonix.account.domain.interactor.AccountIconInteractor
import com.valvonix.domain.account.domain.model.toUiText
import com.valvonix.domain.account.entity.isDemo
import com.valvonix.domain.account.interactor.AccountsAndWalletInteractor
import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The caller owns `coroutineScope`; the subscription started here lives until that scope is
 * cancelled.
 */
class AccountCardSmallVM(
    private val coroutineScope: CoroutineScope,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()

    internal val accountIconInteractor = AccountIconInteractor()
    internal val accountFormattedNumberInteractor = AccountFormattedNumberInteractor()
    internal val accountFormattedBalanceInteractor = AccountFormattedBalanceInteractor()
    internal val accountFormattedServerInteractor = AccountFormattedServerInteractor()
    private val accountsAndWalletInteractor = AccountsAndWalletInteractor()

    /**
     * Collectors see this initial value until the load wait in `subscribeRelatedData` ends and the
     * first account emission is mapped.
     */
    private val _uiStateFlow = MutableStateFlow(initAccountCardSmallUiState)
    val uiStateFlow: StateFlow<AccountCardSmallUiState> = _uiStateFlow.asStateFlow()

        /**
         * Runs the subscription at construction, so just creating the object starts work in the
         * scope.
         */
        init {
            subscribeRelatedData()
        }

        private fun subscribeRelatedData() {
            coroutineScope.launch {
                // Suspends until loading is done, so the current-account flow is not read before
                // accounts exist and the card keeps its initial state meanwhile.
                accountsAndWalletInteractor.waitAccountsAndWalletLoaded()

                // `collectLatest` cancels handling of an older account if a newer one arrives
                // mid-way, and `update` copies the latest state, so fields not set here are kept.
                currentAccountInteractor.getCurrentAccountFlow()
                    .collectLatest { account ->
                        _uiStateFlow.update { currentUiState ->
                            if(account == null) {
                                // With no current account only the flags change; the earlier card
                                // fields are kept by copy but hidden behind the empty-account card.
                                currentUiState.copy(isSkeleton = false, isNotAccount = true)
                            } else {
                                // Every card field is recomputed from the account on each
                                // emission, so switching accounts leaves no value from the
                                // previous one; `isDemo` comes from the account's server, not its
                                // type.
                                currentUiState.copy(
                                    isSkeleton = false,
                                    isNotAccount = false,
                                    iconResId = accountIconInteractor.getAccountIcon(account).backgroundIconSmall,
                                    accountNumberFormatted = accountFormattedNumberInteractor.getAccountNumberFormatted(account),
                                    balanceFormatted = accountFormattedBalanceInteractor.getBalanceFormatted(account),
                                    accountType = account.accountTypeName,
                                    platform = account.platform.toUiText(),
                                    server = accountFormattedServerInteractor.getServerFormatted(account),
                                    isDemo = account.server.isDemo()
                                )
                            }
                        }
                    }
            }
        }

    /**
     * Each action only posts a navigation object to the coordinator; the actual navigation happens
     * wherever that object is consumed.
     */
    fun processAction(action: AccountCardSmallUiAction) {
        when (action) {
            AccountCardSmallUiAction.OnClickSelectAccount -> {
                coordinatorInteractor.setNavigateObject(ComposeBottomSheet.AccountsBottomSheet)
            }
            AccountCardSmallUiAction.OnClickOpenAccount -> {
                // A new screen object is built on every tap, unlike the bottom-sheet object passed
                // above.
                coordinatorInteractor.setNavigateObject(ComposeScreen.NewTradingAccountScreen())
            }
        }
    }
}
