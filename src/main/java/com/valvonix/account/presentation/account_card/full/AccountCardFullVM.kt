/*
 * Holds the UI state of the full account card and turns card clicks into navigation requests. On
 * construction it launches a coroutine on the given scope that waits for accounts and wallet to
 * load. It then follows the current account, rebuilding the state from the icon, number, balance
 * and server formatters on each emission. The state starts from initAccountCardFullUiState and is
 * exposed read-only through uiStateFlow. Clicks reach processAction, which hands a screen or
 * bottom sheet to the coordinator, or delegates deposit and withdrawal to the verification
 * interactor.
 */
package com.valvonix.account.presentation.account_card.full

import androidx.compose.ui.graphics.Color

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
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Both the account subscription and the transfer lookup run in coroutineScope, so cancelling that
 * scope stops state updates and pending transfer navigation.
 */
internal class AccountCardFullVM(private val coroutineScope: CoroutineScope) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()

    internal val accountIconInteractor = AccountIconInteractor()
    internal val accountFormattedNumberInteractor = AccountFormattedNumberInteractor()
    internal val accountFormattedBalanceInteractor = AccountFormattedBalanceInteractor()
    internal val accountFormattedServerInteractor = AccountFormattedServerInteractor()

    private val accountsAndWalletInteractor = AccountsAndWalletInteractor()
    private val needVerifyInteractor = NeedVerifyInteractor()

    private val _uiStateFlow = MutableStateFlow(initAccountCardFullUiState)
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * The subscription starts as soon as the object is constructed, so coroutineScope must already
     * be usable when it is passed in.
     */
    init {
        subscribeRelatedData()
    }

    private fun openTransferScreen() {
        coroutineScope.launch {
            // When no current account id is returned, nothing is navigated and the transfer click
            // has no visible effect.
            currentAccountInteractor.getCurrentAccountId()?.let { accountId ->
                coordinatorInteractor.setNavigateObject(ComposeScreen.TransferScreen(accountId))
            }
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // Collection starts only after this returns, so until accounts and wallet are loaded
            // the UI keeps the initial state.
            accountsAndWalletInteractor.waitAccountsAndWalletLoaded()
            // With collectLatest, a newer current-account emission cancels any handling still
            // running for the previous one.
            currentAccountInteractor.getCurrentAccountFlow().collectLatest {
                // Data is loaded but there is no current account: show the empty-account state
                if (it == null) {
                    // Only the account and skeleton flags change here; copy keeps the other fields from the
                    // last shown account.
                    _uiStateFlow.update { currentState ->
                        currentState.copy(isNotAccount = true, isSkeleton = false)
                    }
                    // Returning here keeps the non-null branch below from overwriting the
                    // empty-account flags.
                    return@collectLatest
                }
                _uiStateFlow.update { currentState ->
                    val currentAccIcon = accountIconInteractor.getAccountIcon(it)
                    // Every displayed field is rebuilt from the new account. The badge is reset to
                    // empty, and iconMaskColor becomes null when the icon has no background color.
                    // Inside that let, it is the color value, not the account.
                    currentState.copy(
                        isNotAccount = false,
                        isSkeleton = false,
                        iconResId = currentAccIcon.backgroundIconBig,
                        iconMaskColor = currentAccIcon.backgroundColor?.let { Color(it) },
                        accountNumberFormatted = accountFormattedNumberInteractor.getAccountNumberFormatted(it),
                        badge = "",
                        balanceFormatted = accountFormattedBalanceInteractor.getBalanceFormatted(it),
                        accountType = it.accountTypeName,
                        platform = it.platform.toUiText(),
                        server = accountFormattedServerInteractor.getServerFormatted(it),
                        isDemo = it.server.isDemo(),
                    )
                }
            }
        }
    }

    /**
     * Opening an account and selecting an account navigate immediately. Transfer first resolves
     * the current account id in a coroutine. Deposit and withdrawal leave any checks and
     * navigation to NeedVerifyInteractor.
     */
    fun processAction(action: AccountCardFullUiAction) {
        when (action) {
            AccountCardFullUiAction.OnClickOpenAccount -> {
                coordinatorInteractor.setNavigateObject(ComposeScreen.NewTradingAccountScreen())
            }

            AccountCardFullUiAction.OnClickSelectAccount -> {
                coordinatorInteractor.setNavigateObject(ComposeBottomSheet.AccountsBottomSheet)
            }

            AccountCardFullUiAction.OnClickTransfer -> {
                openTransferScreen()
            }

            AccountCardFullUiAction.OnClickDeposit -> {
                needVerifyInteractor.checkAndOpenDeposit()
            }

            AccountCardFullUiAction.OnClickWithdraw -> {
                needVerifyInteractor.checkAndOpenWithdrawal()
            }
        }
    }
}
