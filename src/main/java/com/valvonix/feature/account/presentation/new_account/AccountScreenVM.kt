/*
 * Drives a single trading-account screen. It keeps an AccountScreenUiState in a StateFlow and
 * turns user actions into audit events, navigation objects and background requests. In init, the
 * account list, wallet, current account id and discount flags are combined into the selected
 * account and its info card. A second subscription keeps the operation history tied to the
 * selected account, and then the account, discount and profile data are refreshed. Most actions
 * read uiState.value, send a dialog, sheet or snackbar through coordinatorInteractor, and move
 * longer work onto Dispatchers.IO in the given scope, often through helper objects that receive
 * this instance.
 */
package com.valvonix.feature.account.presentation.new_account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.valvonix.core.ext.dpToPx
import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import com.valvonix.domain.account.domain.interactor.AccountMainInteractor
import com.valvonix.domain.account.domain.interactor.CurrentAccountInteractor
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.Currency
import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentOpenMt4
import com.valvonix.domain.coordinator.entity.ShowSnackbarParams
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.domain.interactor.UserVerifyInteractor
import com.valvonix.domain.webview.interactor.WebViewInteractor
import com.valvonix.feature.account.R
import com.valvonix.feature.account.domain.interactor.AuditForAccountScreenInteractor
import com.valvonix.feature.account.domain.interactor.ConnectIslamicInteractor
import com.valvonix.feature.account.presentation.new_account.history_operation.AccountOperationUiState
import com.valvonix.feature.account.presentation.new_account.history_operation.CancelOperationUiMapper
import com.valvonix.feature.account.presentation.new_account.history_operation.domain.interactor.AccountOperationInteractor
import com.valvonix.feature.account.presentation.new_account.history_operation.skeletonAccountOperationUiState
import com.valvonix.feature.account.domain.model.AccountOperationHistoryState
import com.valvonix.feature.account.presentation.new_account.view.AccountInfoState
import com.valvonix.feature.account.presentation.new_account.view.IslamicState
import com.valvonix.feature.account.presentation.new_account.view.IslamicStatusType
import com.valvonix.feature.account_carousel.domain.interactor.AccountDiscountInteractor
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Every coroutine here is launched in the scope passed in, so that scope bounds the lifetime of
 * all subscriptions and requests. KoinComponent lets the fields below use `by inject()`.
 */
class AccountScreenVM(val scope: CoroutineScope) : KoinComponent {

    internal val resourceInteractor: ResourceInteractor = ResourceInteractor()
    /**
     * `by inject()` resolves lazily through Koin on first access, while most other interactors
     * here are created directly when the instance is built.
     */
    internal val mainInteractor: MainInteractor by inject()
    internal val context: Context by inject()
    internal val profileInteractor: ProfileInteractor by inject()
    internal val userVerifyInteractor: UserVerifyInteractor = UserVerifyInteractor
    internal val accountListInteractor: AccountListInteractor = AccountListInteractor()
    internal val connectIslamicInteractor: ConnectIslamicInteractor = ConnectIslamicInteractor()
    internal val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    internal val accountMainInteractor: AccountMainInteractor = AccountMainInteractor()
    internal val currentAccountInteractor: CurrentAccountInteractor = CurrentAccountInteractor()
    internal val webViewInteractor: WebViewInteractor = WebViewInteractor()
    internal val auditForAccountScreenInteractor: AuditForAccountScreenInteractor = AuditForAccountScreenInteractor()
    internal val accountDiscountInteractor: AccountDiscountInteractor = AccountDiscountInteractor()
    internal val accountOperationInteractor: AccountOperationInteractor = AccountOperationInteractor()


    /**
     * The initial state already holds the UI callbacks as references to this instance's methods,
     * and its history shows three skeleton rows until real operations arrive. The field is
     * internal, so code in the same module, including the helpers handed `this`, can update it.
     */
    internal val _uiState = MutableStateFlow(
        AccountScreenUiState(
            onClickCopyAccountNumber = ::onClickCopyAccountNumber,
            onClickChangePassword = ::onClickChangePassword,
            onClickArchiveAccount = ::onClickArchiveAccount,
            onClickChangeLeverage = ::onClickChangeLeverage,
            onClickEnableDiscount = ::onClickEnableDiscount,
            onClickGoToMt4 = ::onClickGoToMt4,
            accountOperationHistoryState = AccountOperationHistoryState(
                operations = getSkeletonOperations(),
                onAllTransactionsClick = ::onAllTransactionsClick,
                onCancelClick = ::onCancelClick
            )
        )
    )
    /**
     * Read-only view for the UI. All writes go through _uiState.
     */
    val uiState: StateFlow<AccountScreenUiState> = _uiState

    /**
     * The collectors start before updateAccountsData asks for fresh data, and the loaded results
     * reach the state only through these flows.
     */
    init {
        scope.launch {
            // combine emits once every source has emitted, then again on each change of any
            // source. If no account in the list matches the current id, both selectedAccount and
            // accountInfoState become null. `collect()` with no argument only keeps the flow
            // running, because the work is done inside the transform.
            combine(
                accountListInteractor.getAccountListFlow(),
                accountListInteractor.getAccountWalletFlow(),
                currentAccountInteractor.getCurrentAccountIdFlow(),
                accountDiscountInteractor.getEcnDiscountEnabledFlow(),
                accountDiscountInteractor.getZeroDiscountEnabledFlow()
            ) { accountList, wallet, selectedId, ecnDiscountEnabled, zeroDiscountEnabled ->
                val selectedAccount = accountList.find { it.id == selectedId }
                // update swaps the state atomically, so concurrent writers such as the leverage or
                // discount handlers don't lose their fields.
                _uiState.update { state ->
                    state.copy(
                        selectedAccount = selectedAccount,
                        accountInfoState = selectedAccount?.let { acc -> accountInfoMapper(acc) }
                    )
                }
            }.collect()
        }
        subscribeOperationsData()
        updateAccountsData()
    }

    /**
     * The audit event is sent before any check, so it fires even when the connection is refused.
     */
    internal fun connectIslamic(accountModelNew: AccountModelNew) {
        auditForAccountScreenInteractor.onClickConnectIslamicNew()
        // An unverified user gets only an informational alert with an OK button that does nothing.
        if (!userVerifyInteractor.isUserVerify()) {
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.ShowAlertDialog(
                    AlertScreenParams(
                        title = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.label_impossible_change_acc_to_islamic),
                        action1 = AlertScreenParams.Action(
                            actionName = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.dialog_for_exit_ok),
                            isBold = true,
                            onClick = { },
                            testTag = "btn_cancel"
                        )
                    )
                )
            )
            return
        }
        // `== true` treats a null flag as false, so an account with unknown Islamic or request
        // status can still proceed.
        val isIslamic = accountModelNew.isIslamic == true
        val isProcessing = accountModelNew.accountGroupRequestIsActive == true
        // An account that is already Islamic or has a group-change request pending is ignored
        // silently, without a dialog. The same is true when internalId is null.
        if (isIslamic || isProcessing) return
        val id = accountModelNew.internalId?.toLong() ?: return
        scope.launch(Dispatchers.IO) {
            // The account types are loaded, then the Islamic sheet opens with them.
            ConnectIslamicUpdate(this@AccountScreenVM, accountModelNew, id).run()
        }
    }

    /**
     * The audit gets the login before the clipboard lookup, so it is sent even if no clipboard
     * service is available. In that case the method returns without a toast.
     */
    internal fun onClickCopyAccountNumber() {
        val audit = auditForAccountScreenInteractor
        audit.onClickCopyAccountNumber(uiState.value.selectedAccount?.login)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            ?: return
        val clip = ClipData.newPlainText(
            resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.account_number),
            uiState.value.selectedAccount?.login.toString()
        )
        clipboard.setPrimaryClip(clip)
        showCustomToast(
            ToastState(
                context,
                resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.long_text9),
                0,
                108.dpToPx(),
                R.drawable.ic_logo_round
            )
        )
    }

    /**
     * Builds the info card from one account. The platform and server are both hidden (null) when
     * accountMainInteractor says the account type has no platform. Leverage becomes text, so 500
     * becomes "500". The visibility of each button is decided by accountMainInteractor from the
     * type or the whole account.
     */
    internal fun accountInfoMapper(acc: AccountModelNew): AccountInfoState {
        val accountInfo = AccountInfoState(
            number = acc.login.toString(),
            platform = if (accountMainInteractor.isShowPlatform(acc.typeRaw).not()) null
            else acc.platform.humanName,
            server = if (accountMainInteractor.isShowPlatform(acc.typeRaw).not()) null
            else acc.server.name,
            typeRaw = acc.typeRaw,
            islamicState = initIslamicState(account = acc),
            leverage = acc.leverage.toString(),
            isShowLeverage = accountMainInteractor.isShowChangeLeverage(acc.typeRaw),
            isResetPasswordShow = accountMainInteractor.isShowResetPassword(acc),
            isArchiveShow = accountMainInteractor.isShowArchive(acc),
            isBtnMt5Show = accountMainInteractor.isShowBtnMT5(acc),
            isBtnMt4Show = accountMainInteractor.isShowBtnMT4(acc),
            accountLeverageRequestIsActive = acc.accountLeverageRequestIsActive
        )
        return accountInfo
    }

    /**
     * Audits with the visible account number but calls the API with the internal trading id.
     * Failures open an OK dialog titled by errorTitle, and each emitted result is handed to
     * TradingPasswordCollector.
     */
    internal fun changeTradingPassword(accountNumber: String, tradingAccId: String) {
        auditForAccountScreenInteractor.onClickChangeTradingPassword(accountNumber)
        scope.launch(Dispatchers.IO) {
            mainInteractor.changeTradingPasswordNew(id = tradingAccId)
                .catch { showErrorDialog(title = errorTitle(it), onClickOk = null) }
                .collect(TradingPasswordCollector(this@AccountScreenVM))
        }
    }

    /**
     * The conditions are checked in order. Islamic or type-blocked accounts get no badge. A
     * pending request shows "processing" with no click action. Only a USD account gets the
     * clickable connect badge. For example, a non-Islamic USD account with no pending request
     * shows CONNECT_IS_POSSIBLE, a pending USD account shows IN_PROGRESS, and a EUR account with
     * nothing pending gets null.
     */
    internal fun initIslamicState(account: AccountModelNew): IslamicState? {
        val isBlockedChangeIslamic =
            accountMainInteractor.isBlockedChangeTypeForIslamic(account.typeRaw)
        val isIslamic = account.isIslamic == true
        val isProcessing = account.accountGroupRequestIsActive == true
        val isHasUsd = account.balance.currency == Currency.USD
        return when {
            isIslamic || isBlockedChangeIslamic -> null
            // A pending request wins over currency, so a USD account under review can't start a
            // second request from the badge.
            isProcessing -> IslamicState(
                islamicStatusText = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.processing),
                islamicStatusType = IslamicStatusType.IN_PROGRESS,
                iconId = R.drawable.ic_ds_time_circle,
                iconOnClick = null
            )
            isHasUsd -> IslamicState(
                islamicStatusText = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.connect),
                islamicStatusType = IslamicStatusType.CONNECT_IS_POSSIBLE,
                iconId = R.drawable.ic_ds_plus,
                iconOnClick = { connectIslamic(account) }
            )
            else -> null
        }
    }

    /**
     * Pairs the selected account with the wallet through SelectedAccountIdMapper.
     * distinctUntilChanged drops repeats, so unrelated uiState changes such as a button state
     * don't restart the history work. filterNotNull then skips the states where the mapper finds
     * nothing to select.
     */
    internal fun getSelectedAccountIdFlow(): Flow<Pair<String, String>> = combine(
        _uiState.map { it.selectedAccount },
        accountListInteractor.getAccountWalletFlow(),
        transform = { account, wallet -> SelectedAccountIdMapper().selectId(account, wallet) }
    ).distinctUntilChanged().filterNotNull()

    // OPERATION LIST

    internal fun subscribeOperationsData() {
        // Runs on IO and passes each distinct id pair, together with this instance, to
        // observeOperations.
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels the previous history subscription whenever the selection
            // changes. Only the current account's history reaches the state.
            getSelectedAccountIdFlow().collectLatest { observeOperations(it, this@AccountScreenVM) }
        }
    }

    /**
     * Each call starts its own long-lived collector. Within it, a new selection cancels the remote
     * load still in flight and starts RemoteOperationsRequest for the new pair.
     */
    internal fun getRemoteOperations() {
        scope.launch(Dispatchers.IO) {
            getSelectedAccountIdFlow().collectLatest { RemoteOperationsRequest(this@AccountScreenVM).loadRemoteOperations(it) }
        }
    }

    /**
     * Falls back to the wallet's id when no account is selected, and does nothing when neither
     * exists. The web view opens the history page whose address webViewInteractor builds for that
     * id.
     */
    internal fun onAllTransactionsClick() {
        val accountId = uiState.value.selectedAccount?.id
            ?: accountListInteractor.getAccountWalletFlow().value?.id
            ?: return
        val urlPathFinancialTransactionHistory = webViewInteractor
            .getFinanceTransactionHistory(uuid = accountId).toString()
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.WebViewScreen(
                WebViewScreenParams(
                    title = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.finance_transaction_history_title),
                    url = urlPathFinancialTransactionHistory
                )
            )
        )
    }

    /**
     * Three identical placeholder rows stand in for the history list while it loads.
     */
    internal fun getSkeletonOperations(): List<AccountOperationUiState> = listOf(
        skeletonAccountOperationUiState,
        skeletonAccountOperationUiState,
        skeletonAccountOperationUiState
    )

    /**
     * Only records the tab switch. Index 0 is "info", and any other index, including negative
     * ones, counts as "history". The UI state is not changed here.
     */
    fun onClickTab(index: Int) {
        val audit = auditForAccountScreenInteractor
        val tabName = when(index) {
            0 -> "info"
            else -> "history"
        }
        audit.onClickTabChange(tab = tabName)
    }

    // ==================
    //
    //  ARCHIVE
    //
    // ==================

    internal fun onClickArchiveAccount() {
        // Both a selected account and its id are needed, so a missing id ends the action before
        // the audit event.
        val selected = uiState.value.selectedAccount ?: return
        val id = selected.id ?: return
        auditForAccountScreenInteractor.onClickArchiveAccount(
            number = uiState.value.accountInfoState?.number
        )
        // A missing equity is treated as zero
        if ((uiState.value.selectedAccount?.equity?.compareTo(BigDecimal.ZERO) ?: 0) == 0) {
            // Only zero equity allows archiving. BigDecimal.compareTo ignores scale, so 0.00
            // counts as zero here. Yes audits, then archives the id captured above. No only audits
            // the refusal.
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.ShowAlertDialog(
                    AlertScreenParams(
                        title = resourceInteractor.getStringResource(R.string.archive_desc),
                        action1 = AlertScreenParams.Action(
                            actionName = resourceInteractor.getStringResource(R.string.dialog_no),
                            isBold = true,
                            onClick = { auditForAccountScreenInteractor.onClickArchiveNegative() },
                            testTag = "no"
                        ),
                        action2 = AlertScreenParams.Action(
                            actionName = resourceInteractor.getStringResource(R.string.dialog_yes),
                            isBold = false,
                            onClick = {
                                auditForAccountScreenInteractor.onClickArchivePositive()
                                archiveTrading(id)
                            },
                            testTag = "yes"
                        )
                    )
                )
            )
        } else {
            // Any non-zero equity, positive or negative (for example 10.5 or -3), leads to an
            // explanation dialog with only an OK button.
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.ShowAlertDialog(
                    AlertScreenParams(
                        title = resourceInteractor.getStringResource(R.string.archive_error),
                        action1 = AlertScreenParams.Action(
                            actionName = resourceInteractor.getStringResource(R.string.dialog_for_exit_ok),
                            isBold = true,
                            onClick = { },
                            testTag = "btn_cancel"
                        )
                    )
                )
            )
        }
    }

    /**
     * The account's position in the current list is read before the request. indexOfFirst gives -1
     * if the id is no longer there. That index and each emitted result go to
     * ArchiveTradingAccountsLoader, and errors become an OK dialog.
     */
    internal fun archiveTrading(id: String) {
        scope.launch(Dispatchers.IO) {
            val cardId = accountListInteractor.getAccountListFlow().value.indexOfFirst {
                it.id == id
            }
            mainInteractor.archiveTrading(id)
                .catch { showErrorDialog(title = errorTitle(it), onClickOk = null) }
                .collectLatest { ArchiveTradingAccountsLoader(this@AccountScreenVM, cardId)(it) }
        }
    }

    // ==================
    //
    //  RESET PASSWORD
    //
    // ==================

    internal fun onClickChangePassword() {
        // Asks for confirmation first. OK starts changeTradingPassword with the login as text and
        // the account id, and Cancel only records the decline. The named arguments make the order
        // of action1 and action2 in the call irrelevant.
        val selected = uiState.value.selectedAccount ?: return
        val login = selected.login
        val id = selected.id ?: return
        auditForAccountScreenInteractor.onClickChangePassword(accountNumber = login)
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    title = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.account_info_dialog_submit_reset_password),
                    action2 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.dialog_for_exit_ok),
                        isBold = false,
                        onClick = { changeTradingPassword(login.toString(), id) },
                        testTag = "btn_ok"
                    ),
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.dialog_for_exit_cancel),
                        isBold = true,
                        onClick = {
                            auditForAccountScreenInteractor.onClickDeclineResetPassword(login)
                                },
                        testTag = "btn_cancel"
                    )
                )
            )
        )
    }

    // ==================
    //
    //  GO TO MT4
    //
    // ==================

    internal fun onClickGoToMt4() {
        // Uses the number shown on the info card, so nothing happens until the selected account
        // has been mapped.
        val number = uiState.value.accountInfoState?.number ?: return
        coordinatorInteractor.setNavigateObject(IntentOpenMt4(number))
    }

    // ==================
    //
    //  CHANGE LEVERAGE
    //
    // ==================

    internal fun onClickChangeLeverage() {
        // The id is not checked for null here, unlike the other actions, and it is passed to
        // applyLeverageChange as it is. The chip marked selected is the one whose text equals the
        // current leverage's text.
        val selected = uiState.value.selectedAccount ?: return
        val leverage = selected.leverage
        val id = selected.id
        auditForAccountScreenInteractor.onClickChangeLeverageEvent(leverage = leverage)
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.SelectableChipsWithButtonBottomSheet(
                titleResId = R.string.new_account_leverage,
                list = accountMainInteractor.defaultLeverages().map {
                    // The chip id holds the bare leverage and the name adds the ratio prefix. For
                    // 500, the id is "500" and the name is "1:500".
                    SelectableItem(
                        id = it.toString(),
                        name = "1:$it",
                        isSelected = leverage.toString() == it.toString()
                    )
                },
                buttonResId = R.string.mt5_save,
                onClick = { item ->
                    scope.launch(Dispatchers.IO) { applyLeverageChange(item, this@AccountScreenVM, id) }
                }
            )
        )
    }

    /**
     * The old leverage is read before the state is updated, because afterwards the card holds the
     * new value. For an old "100" and a new 500, the snackbar subtitle gets the account type,
     * "1:100" and "1:500".
     */
    internal fun acceptedChangeLeverage(newLeverage: Int) {
        val leverage = uiState.value.accountInfoState?.leverage
        auditForAccountScreenInteractor.onClickNewLeverageConfirmedEvent(
            oldLeverage = leverage?.toInt(),
            newLeverage = newLeverage
        )
        _uiState.update {
            it.copy(
                accountInfoState = it.accountInfoState?.copy(
                    leverage = newLeverage.toString()
                )
            )
        }
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowSnackbar(
                ShowSnackbarParams(
                    title = resourceInteractor.getStringResource(R.string.change_leverage_title_accepted),
                    subTitle = resourceInteractor.getStringResource(R.string.change_leverage_subtitle_accepted).format(
                        uiState.value.accountInfoState?.typeRaw, "1:$leverage","1:$newLeverage"),
                    iconType = ShowSnackbarParams.IconType.SUCCESS
                )
            )
        )
        // The success audit is sent only after the card and snackbar have been updated.
        auditForAccountScreenInteractor.onNewLeverageSuccessEvent(
            oldLeverage = leverage?.toInt(),
            newLeverage = newLeverage
        )
    }

    /**
     * Leaves the shown leverage unchanged and only marks a request as pending, so the pending
     * audit reports the current leverage as the old one. An info snackbar tells the user the
     * change was requested.
     */
    internal fun requestedChangeLeverage(newLeverage: Int) {
        _uiState.update {
            it.copy(
                accountInfoState = it.accountInfoState?.copy(
                    accountLeverageRequestIsActive = true
                )
            )
        }
        auditForAccountScreenInteractor.onChangeLeveragePendingEvent(
            oldLeverage = uiState.value.accountInfoState?.leverage?.toInt(),
            newLeverage = newLeverage
        )
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowSnackbar(
                ShowSnackbarParams(
                    title = resourceInteractor.getStringResource(R.string.change_leverage_title_requested),
                    subTitle = resourceInteractor.getStringResource(R.string.change_leverage_subtitle_requested),
                    iconType = ShowSnackbarParams.IconType.INFO
                )
            )
        )
    }

    /**
     * The dialog text is the first error detail of an ErrorList. Any other throwable, or an
     * ErrorList without a detail, shows the generic leverage error string read through context. It
     * is shown as the message, with no title.
     */
    internal suspend fun errorChangeLeverage(throwable: Throwable, newLeverage: Int) {
        auditForAccountScreenInteractor.onNewLeverageErrorEvent(throwable, newLeverage)
        val title = if (throwable is ErrorList) {
            throwable.errors.firstOrNull()?.detail
                ?: context.getString(com.valvonix.feature.account.R.string.change_leverage_subtitle_error)
        } else context.getString(com.valvonix.feature.account.R.string.change_leverage_subtitle_error)
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    message = title,
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.dialog_for_exit_ok),
                        isBold = true,
                        onClick = { },
                        testTag = "btn_cancel"
                    )
                )
            )
        )
    }

    // ==================
    //
    //  CANCEL OPERATION
    //
    // ==================

    internal fun onCancelClick(operation: AccountOperationUiState) {
        // The tapped row is mapped into the sheet's model. The cancel and close callbacks are
        // function objects bound to this instance, so the sheet can call back into it.
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.CancelOperationBottomSheet(
                operation = CancelOperationUiMapper.map(operation),
                onCancelClick = CancelClickFunction(this),
                onCloseCLick = CloseClickFunction(this)
            )
        )
    }

    internal fun onCloseClick() {
        // Closes whichever bottom sheet is open by sending the CloseBS navigation object.
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
    }

    internal fun onClickCancelOperation(uuid: String) {
        // CancelHistoryOperation does the cancellation on IO for the given operation uuid.
        scope.launch(Dispatchers.IO) { CancelHistoryOperation(this@AccountScreenVM, uuid).run() }
    }

    // ==================
    //
    //  ECN DISCOUNT
    //
    // ==================

    internal fun onClickEnableDiscount() {
        // Both the internal id and the account are needed. The button switches to LOAD before the
        // request is launched, so the UI shows progress at once. enableDiscount then carries out
        // the request.
        val id = uiState.value.selectedAccount?.internalId ?: return
        val selectedAccount = uiState.value.selectedAccount ?: return
        _uiState.update { it.copy(buttonEnableEcnDiscount = ButtonState.LOAD) }
        scope.launch(Dispatchers.IO) { enableDiscount(id, selectedAccount, this@AccountScreenVM) }
    }

    internal fun showErrorConnectEcnDiscount() {
        // Puts the button back from LOAD to DEFAULT so it can be pressed again, then shows an OK
        // dialog with the discount error text.
        _uiState.update { it.copy(buttonEnableEcnDiscount = ButtonState.DEFAULT) }
        coordinatorInteractor.showDialogOk(
            message =  resourceInteractor
                .getStringResource(com.valvonix.feature.account.R.string.enableDiscountErrLabel)
        )
    }

    /**
     * setNavigateObject returns a Job, and clickBack hands it to the caller.
     */
    fun clickBack(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    /**
     * Marks the history as loading. If there is no history state, it stays null and nothing is
     * shown as loading.
     */
    internal fun startLoadingAccountOperationHistory() {
        _uiState.update { state ->
            state.copy(
                accountOperationHistoryState = _uiState.value.accountOperationHistoryState?.copy(
                    isLoading = true
                )
            )
        }
    }

    /**
     * Picks the first available text: an ErrorList's first detail, then localizedMessage, then
     * toString. An IOException with no message falls through to toString and shows
     * "java.io.IOException".
     */
    private fun errorTitle(throwable: Throwable): String =
        (throwable as? ErrorList)?.errors?.firstOrNull()?.detail
            ?: throwable.localizedMessage
            ?: throwable.toString()

    /**
     * Shared error dialog. OK runs onClickOk when one is given and otherwise just closes.
     */
    internal fun showErrorDialog(
        title: String,
        onClickOk: (() -> Unit)?
    ) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    title = title,
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.ok),
                        isBold = true,
                        onClick = { onClickOk?.invoke() },
                        testTag = "AccountScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /**
     * Five independent fire-and-forget launches, with no order between them and no waiting. Their
     * results reach the screen only through the flows collected in init. getRemoteOperations
     * starts its own IO collector, so the launch here only starts that collector.
     */
    internal fun updateAccountsData() {
        scope.launch {
            profileInteractor.checkAndUpdateUserData()
        }
        scope.launch(Dispatchers.IO) {
            accountListInteractor.getAccounts()
        }
        scope.launch(Dispatchers.IO) {
            getRemoteOperations()
        }
        scope.launch {
            accountDiscountInteractor.updateEcnDiscount()
        }
        scope.launch {
            accountDiscountInteractor.updateZeroDiscount()
        }
    }
}
