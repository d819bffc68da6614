/*
 * Builds and keeps current the display state of one account row in an account selection bottom
 * sheet, and handles a click on that row. Construction starts two coroutines in the supplied
 * scope. One maps each emission of the account's data into formatted fields; the other flags
 * whether this row's id matches the current account. Both write to one MutableStateFlow through
 * update, so neither loses the other's field by racing. The UI reads the read-only uiStateFlow,
 * and a click sets this account as current and closes the sheet.
 */
package com.valvonix.account.presentation.account_selection_bs.item

import android.content.Context
import com.valvonix.account.domain.interactor.AccountDataInteractor
import com.valvonix.account.domain.interactor.AccountFormattedBalanceInteractor
import com.valvonix.account.domain.interactor.AccountFormattedLeverageInteractor
import com.valvonix.account.domain.interactor.AccountFormattedNumberInteractor
import com.valvonix.account.domain.interactor.AccountFormattedServerInteractor
import com.valvonix.account.domain.interactor.AccountIconInteractor
import com.valvonix.domain.account.domain.model.toUiText
import com.valvonix.domain.account.entity.isDemo
import com.valvonix.domain.account.interactor.CurrentAccountInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The caller owns coroutineScope, so both collectors and any click coroutine run until that scope
 * is cancelled; accountId is fixed for the life of the instance.
 */
internal class AccountItemVM(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val accountId: String,
) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val accountDataInteractor = AccountDataInteractor()
    private val accountIconInteractor = AccountIconInteractor()
    private val accountFormattedNumberInteractor = AccountFormattedNumberInteractor()
    private val accountFormattedBalanceInteractor = AccountFormattedBalanceInteractor()
    private val accountFormattedLeverageInteractor = AccountFormattedLeverageInteractor()
    private val accountFormattedServerInteractor = AccountFormattedServerInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()

    /**
     * Seeding accountId here means the row carries its id before the first account emission, and
     * the current-account comparison relies on that because every branch below keeps it.
     */
    private val _uiStateFlow = MutableStateFlow(
        value = initialAccountItemUiState.copy(
            accountId = accountId,
        )
    )
    val uiStateFlow: StateFlow<AccountItemUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        // collectLatest drops work on an older account emission when a newer one arrives, so only
        // the latest data reaches the state.
        coroutineScope.launch {
            accountDataInteractor.getAccountFlow(accountId = accountId)
                .collectLatest { account ->
                    _uiStateFlow.update { uiState ->
                        when {
                            // A missing account resets the whole state to the initial one and
                            // keeps only accountId; this also replaces any isCurrentAccount value
                            // set by the other collector until the current account flow emits
                            // again.
                            account == null -> {
                                initialAccountItemUiState.copy(
                                    accountId = accountId,
                                )
                            }

                            // contains matches the marker anywhere in the id, not only when it is
                            // the whole id.
                            account.accountId.contains("XXXXXX") -> {
                                // id with placeholder digits
                                initialAccountItemUiState.copy(
                                    accountId = accountId,
                                )
                            }

                            else -> {
                                val accountBackgroundData = account.let {
                                    accountIconInteractor.getAccountIcon(account = account)
                                }
                                // Copying from the present uiState rather than the initial one
                                // keeps isCurrentAccount as the other collector left it.
                                uiState.copy(
                                    isSkeleton = false,
                                    iconResId = accountBackgroundData.backgroundIconSmall,
                                    accountNumberFormatted = accountFormattedNumberInteractor.getAccountNumberFormatted(
                                        account = account
                                    ),
                                    balanceFormatted = accountFormattedBalanceInteractor.getBalanceFormatted(
                                        account = account
                                    ),
                                    accountType = account.accountTypeName,
                                    server = accountFormattedServerInteractor.getServerFormatted(
                                        account = account
                                    ),
                                    isDemo = account.server.isDemo(),
                                    platform = account.platform.toUiText(),
                                    leverageFormatted = accountFormattedLeverageInteractor.getAccountLeverageFormatted(
                                        context = context,
                                        account = account
                                    )
                                )
                            }
                        }
                    }
                }
        }
        coroutineScope.launch {
            // filterNotNull skips null current-account emissions, so the flag keeps its last value
            // instead of being cleared.
            currentAccountInteractor.getCurrentAccountFlow().filterNotNull()
                .collectLatest { account ->
                    _uiStateFlow.update { uiState ->
                        uiState.copy(
                            isCurrentAccount = uiState.accountId == account.accountId,
                        )
                    }
                }
        }
    }

    fun processAction(action: AccountItemUiAction) {
        when (action) {
            AccountItemUiAction.OnClick -> {
                coroutineScope.launch {
                    // This runs in the same scope as the collectors, so cancelling that scope
                    // before it completes means the account is never set.
                    currentAccountInteractor.setCurrentAccountId(accountId = accountId)
                }
                // The sheet is closed at once and does not wait for the launched
                // setCurrentAccountId to finish.
                coordinatorInteractor.setNavigateObject(obj = ComposeBottomSheet.CloseBS)
            }
        }
    }
}
