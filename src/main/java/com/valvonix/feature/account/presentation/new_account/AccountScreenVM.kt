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
 * View model bound to the caller's scope. Every coroutine started here lives and dies with that
 * scope. The init block starts the account-state pipeline first, then fires the one-off data
 * refreshes.
 */
class AccountScreenVM(val scope: CoroutineScope) : KoinComponent {

    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val mainInteractor: MainInteractor by inject()
    private val context: Context by inject()
    private val profileInteractor: ProfileInteractor by inject()
    private val userVerifyInteractor: UserVerifyInteractor = UserVerifyInteractor
    private val accountListInteractor: AccountListInteractor = AccountListInteractor()
    private val connectIslamicInteractor: ConnectIslamicInteractor = ConnectIslamicInteractor()
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val accountMainInteractor: AccountMainInteractor = AccountMainInteractor()
    private val currentAccountInteractor: CurrentAccountInteractor = CurrentAccountInteractor()
    private val webViewInteractor: WebViewInteractor = WebViewInteractor()
    private val auditForAccountScreenInteractor: AuditForAccountScreenInteractor = AuditForAccountScreenInteractor()
    private val accountDiscountInteractor: AccountDiscountInteractor = AccountDiscountInteractor()
    private val accountOperationInteractor: AccountOperationInteractor = AccountOperationInteractor()

    /**
     * Set to true once the live history subscription has received an account/wallet pair. After
     * that, getRemoteOperations skips its one-off fetch for every later pair, so both paths never
     * load the same history.
     */
    private val operationsSubscribed = AtomicBoolean(false)

    /**
     * Click listeners are bound as method references when the object is built. The UI can call
     * them directly from the state without holding a reference to this class.
     */
    private val _uiState = MutableStateFlow(
        AccountScreenUiState(
            onClickCopyAccountNumberListener = ::onClickCopyAccountNumber,
            onClickChangePasswordListener = ::onClickChangePassword,
            onClickArchiveAccountListener = ::onClickArchiveAccount,
            onClickChangeLeverageListener = ::onClickChangeLeverage,
            onClickEnableDiscountListener = ::onClickEnableDiscount,
            onClickGoToMt4Listener = ::onClickGoToMt4
        )
    )
    val uiState: StateFlow<AccountScreenUiState> = _uiState

    init {
        scope.launch {
            // Nothing is emitted until each of the five flows has produced a value. After that,
            // any emission from any of them re-runs the mapping. If the selected id is not in the
            // list, both selectedAccount and accountInfoState become null.
            combine(
                accountListInteractor.accountListFlow,
                accountListInteractor.accountWalletFlow,
                currentAccountInteractor.currentAccountIdFlow,
                accountDiscountInteractor.ecnDiscountEnabledFlow,
                accountDiscountInteractor.zeroDiscountEnabledFlow
            ) { accountList, wallet, selectedId, ecnDiscountEnabled, zeroDiscountEnabled ->
                val selectedAccount = accountList.find { it.id == selectedId }
                _uiState.update { state ->
                    state.copy(
                        selectedAccount = selectedAccount,
                        accountInfoState = selectedAccount?.let { acc -> accountInfoMapper(acc) }
                    )
                }
            }.collect()
        }
        updateAccountsData()
    }

    /**
     * The audit event fires before any check, so taps that change nothing are also recorded.
     * Unverified users get an alert and nothing else. An already Islamic account, one with a
     * pending group request, or one without an internalId returns silently.
     */
    private fun connectIslamic(accountModelNew: AccountModelNew) {
        auditForAccountScreenInteractor.onClickConnectIslamicNew()
        if (!userVerifyInteractor.isUserVerify()) {
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.ShowAlertDialog(
                    AlertScreenParams(
                        title = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.label_impossible_change_acc_to_islamic),
                        actionPositive = AlertScreenParams.Action(
                            text = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.dialog_for_exit_ok),
                            sidesigned = true,
                            callback = { },
                            analyticsName = "btn_cancel"
                        )
                    )
                )
            )
            return
        }
        val isIslamic = accountModelNew.isIslamic == true
        val isProcessing = accountModelNew.accountGroupRequestIsActive == true
        if (isIslamic || isProcessing) return
        val id = accountModelNew.internalId?.toLong() ?: return
        scope.launch(Dispatchers.IO) {
            connectIslamicInteractor.connectIslamic(id)
                .catch {
                    coordinatorInteractor.showDialogOk(it.message.toString())
                }
                .collect {
                    // Each emission from the connect request closes the screen and records
                    // success.
                    coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
                    auditForAccountScreenInteractor.onClickConnectIslamicPositiveNew()
                }
        }
    }

    private fun onClickCopyAccountNumber() {
        val audit = auditForAccountScreenInteractor
        // Logged before the clipboard lookup, so the copy attempt is recorded even when no
        // clipboard service is available.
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
     * Platform name and server share the same isShowPlatform check, so they are either both shown
     * or both null.
     */
    private fun accountInfoMapper(acc: AccountModelNew): AccountInfoState {
        val accountInfo = AccountInfoState(
            number = acc.login.toString(),
            type = if (accountMainInteractor.isShowPlatform(acc.typeRaw).not()) null
            else acc.platform.humanName,
            server = if (accountMainInteractor.isShowPlatform(acc.typeRaw).not()) null
            else acc.server.name,
            typeRaw = acc.typeRaw,
            islamic = initIslamicState(account = acc),
            leverage = acc.leverage.toString(),
            changeLeverage = accountMainInteractor.isShowChangeLeverage(acc.typeRaw),
            btnResetPassword = accountMainInteractor.isShowResetPassword(acc),
            btnArchive = accountMainInteractor.isShowArchive(acc),
            showButtonMT5 = accountMainInteractor.isShowBtnMT5(acc),
            showButtonMT4 = accountMainInteractor.isShowBtnMT4(acc),
            onPendingLeverageChangeRequest = acc.accountLeverageRequestIsActive
        )
        return accountInfo
    }

    private fun changeTradingPassword(accountNumber: String, tradingAccId: String) {
        auditForAccountScreenInteractor.onClickChangeTradingPassword(accountNumber)
        scope.launch(Dispatchers.IO) {
            mainInteractor.changeTradingPasswordNew(accountId = tradingAccId)
                .catch { }
                .collect {
                    coordinatorInteractor.showDialogOk(
                        resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.password_changed),
                        resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.password_changed_desc),
                        null
                    )
                }
        }
    }

    /**
     * The order of the branches decides the result. Islamic or blocked accounts get no badge, even
     * while a request is processing. Processing wins over the USD check. Only a USD account with
     * neither condition gets a clickable "connect". For example, a USD, non-Islamic account with
     * an active request shows IN_PROGRESS with no click handler. Non-USD accounts get null.
     */
    private fun initIslamicState(account: AccountModelNew): IslamicState? {
        val isBlockedChangeIslamic =
            accountMainInteractor.isBlockedChangeTypeForIslamic(account.typeRaw)
        val isIslamic = account.isIslamic == true
        val isProcessing = account.accountGroupRequestIsActive == true
        val isHasUsd = account.balance.currency == Currency.USD
        return when {
            isIslamic || isBlockedChangeIslamic -> null
            isProcessing -> IslamicState(
                text = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.processing),
                status = IslamicStatusType.IN_PROGRESS,
                plusIcon = R.drawable.ic_ds_time_circle,
                onClick = null
            )
            isHasUsd -> IslamicState(
                text = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.connect),
                status = IslamicStatusType.CONNECT_IS_POSSIBLE,
                plusIcon = R.drawable.ic_ds_plus,
                onClick = { connectIslamic(account) }
            )
            else -> null
        }
    }

    /**
     * Emits (accountId, walletId) only when both ids are present. distinctUntilChanged runs before
     * filterNotNull. Unrelated uiState updates with the same pair are therefore dropped, but
     * (A,W), null, (A,W) still emits (A,W) twice.
     */
    private fun getSelectedAccountIdFlow(): Flow<Pair<String, String>> = combine(
        _uiState.map { it.selectedAccount?.id },
        accountListInteractor.accountWalletFlow,
        transform = { id, wallet ->
            val walletId = wallet?.id
            if (id != null && walletId != null) id to walletId else null
        }
    ).distinctUntilChanged().filterNotNull()

    // OPERATION LIST

    private fun subscribeOperationsData() {
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels the previous history subscription whenever the account/wallet
            // pair changes. Only the current account's history reaches the state.
            getSelectedAccountIdFlow().collectLatest { tradingAndWalletLoginId ->
                operationsSubscribed.set(true)
                // The history subscription is keyed by both ids. The one-off fetch below needs
                // only the wallet id.
                accountOperationInteractor.subscribeHistoryChanges(
                    accountId = tradingAndWalletLoginId.first,
                    walletId = tradingAndWalletLoginId.second
                ).collectLatest { history ->
                    _uiState.update { it.copy(accountOperationHistoryState = history) }
                }
            }
        }
    }

    private fun getRemoteOperations() {
        scope.launch(Dispatchers.IO) {
            // Runs for the scope's lifetime and fetches again for each new pair until the live
            // subscription flag is set.
            getSelectedAccountIdFlow().collectLatest { tradingAndWalletLoginId ->
                if (operationsSubscribed.get()) return@collectLatest
                accountOperationInteractor.getRemoteOperations(
                    walletId = tradingAndWalletLoginId.second
                )
            }
        }
    }

    private fun onAllTransactionsClick() {
        // Falls back to the wallet id when no trading account is selected. With neither id
        // available, nothing opens.
        val accountId = uiState.value.selectedAccount?.id
            ?: accountListInteractor.accountWalletFlow.value?.id
            ?: return
        val urlPathFinancialTransactionHistory = webViewInteractor
            .getFinanceTransactionHistory(accountId = accountId).toString()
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
     * Three identical placeholder rows are shown while history is loading.
     */
    private fun getSkeletonOperations(): List<AccountOperationUiState> = listOf(
        skeletonAccountOperationUiState,
        skeletonAccountOperationUiState,
        skeletonAccountOperationUiState
    )

    fun onClickTab(index: Int) {
        val audit = auditForAccountScreenInteractor
        // Index 0 maps to "info". Every other index, including negative ones, maps to "history".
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

    private fun onClickArchiveAccount() {
        val selected = uiState.value.selectedAccount ?: return
        val id = selected.id ?: return
        // The audit event receives the displayed account number, not the internal id used for
        // archiving.
        auditForAccountScreenInteractor.onClickArchiveAccount(
            accountId = uiState.value.accountInfoState?.number
        )
        // A missing equity is treated as zero
        if ((uiState.value.selectedAccount?.equity?.compareTo(BigDecimal.ZERO) ?: 0) == 0) {
            // BigDecimal.compareTo ignores scale, so an equity of 0.00 also counts as zero here.
            // The positive slot carries "No", and the archiving callback sits in the negative
            // "Yes" slot.
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.ShowAlertDialog(
                    AlertScreenParams(
                        title = resourceInteractor.getStringResource(R.string.archive_desc),
                        actionPositive = AlertScreenParams.Action(
                            text = resourceInteractor.getStringResource(R.string.dialog_no),
                            sidesigned = true,
                            callback = { auditForAccountScreenInteractor.onClickArchiveNegative() },
                            analyticsName = "no"
                        ),
                        actionNegative = AlertScreenParams.Action(
                            text = resourceInteractor.getStringResource(R.string.dialog_yes),
                            sidesigned = false,
                            callback = {
                                auditForAccountScreenInteractor.onClickArchivePositive()
                                archiveTrading(id)
                            },
                            analyticsName = "yes"
                        )
                    )
                )
            )
        } else {
            // Any non-zero equity, positive or negative, only shows the archive error.
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.ShowAlertDialog(
                    AlertScreenParams(
                        title = resourceInteractor.getStringResource(R.string.archive_error),
                        actionPositive = AlertScreenParams.Action(
                            text = resourceInteractor.getStringResource(R.string.dialog_for_exit_ok),
                            sidesigned = true,
                            callback = { },
                            analyticsName = "btn_cancel"
                        )
                    )
                )
            )
        }
    }

    private fun archiveTrading(id: String) {
        scope.launch(Dispatchers.IO) {
            // The card index is taken before the archive request, from the list as it was at that
            // moment. It is -1 when the id is not in the list.
            val cardId = accountListInteractor.accountListFlow.value.indexOfFirst {
                it.id == id
            }
            mainInteractor.archiveTrading(id)
                .catch { }
                .collectLatest {
                    // Each emission from the archive request closes the screen and records success
                    // with that index. Errors are swallowed with no message.
                    coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
                    auditForAccountScreenInteractor.onArchiveAccountSuccess(cardId)
                }
        }
    }

    // ==================
    //
    //  RESET PASSWORD
    //
    // ==================

    private fun onClickChangePassword() {
        val selected = uiState.value.selectedAccount ?: return
        val login = selected.login
        val id = selected.id ?: return
        auditForAccountScreenInteractor.onClickChangePassword(login = login)
        // The password change runs from the negative slot's OK callback. The positive slot only
        // records the decline.
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    title = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.account_info_dialog_submit_reset_password),
                    actionNegative = AlertScreenParams.Action(
                        text = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.dialog_for_exit_ok),
                        sidesigned = false,
                        callback = { changeTradingPassword(login.toString(), id) },
                        analyticsName = "btn_ok"
                    ),
                    actionPositive = AlertScreenParams.Action(
                        text = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.dialog_for_exit_cancel),
                        sidesigned = true,
                        callback = {
                            auditForAccountScreenInteractor.onClickDeclineResetPassword(login)
                                },
                        analyticsName = "btn_cancel"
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

    private fun onClickGoToMt4() {
        // MT4 is opened with the displayed account number string, not the internal id.
        val number = uiState.value.accountInfoState?.number ?: return
        coordinatorInteractor.setNavigateObject(IntentOpenMt4(number))
    }

    // ==================
    //
    //  CHANGE LEVERAGE
    //
    // ==================

    private fun onClickChangeLeverage() {
        val selected = uiState.value.selectedAccount ?: return
        val leverage = selected.leverage
        val id = selected.id
        auditForAccountScreenInteractor.onClickChangeLeverageEvent(leverage = leverage)
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.SelectableChipsWithButtonBottomSheet(
                title = R.string.new_account_leverage,
                items = accountMainInteractor.defaultLeverages().map {
                    // The chip id holds the bare leverage and the title adds the ratio prefix. For
                    // 500, the id is "500" and the title is "1:500". The selection check compares
                    // string forms.
                    SelectableItem(
                        id = it.toString(),
                        title = "1:$it",
                        selected = leverage.toString() == it.toString()
                    )
                },
                button = R.string.mt5_save,
                onButtonClick = { item ->
                    scope.launch(Dispatchers.IO) {
                        // A chip id that is not a number ends the launch without any request or
                        // message.
                        val iLeverage = item.id.toIntOrNull() ?: return@launch
                        // onStart marks the change as pending before the request is sent. Failures
                        // go to the error dialog, and each emission is treated as accepted.
                        accountMainInteractor.changeLeverage(id, iLeverage)
                            .onStart { requestedChangeLeverage(newLeverage = iLeverage) }
                            .catch { errorChangeLeverage(it, newLeverage = iLeverage) }
                            .collect { acceptedChangeLeverage(newLeverage = iLeverage) }
                    }
                }
            )
        )
    }

    private fun acceptedChangeLeverage(newLeverage: Int) {
        // Read before the state update below, so the audit and snackbar get the old value. For a
        // change from 100 to 500, the subtitle shows "1:100" and then "1:500".
        val leverage = uiState.value.accountInfoState?.leverage
        auditForAccountScreenInteractor.onClickNewLeverageConfirmedEvent(
            currentLeverage = leverage?.toInt(),
            requestedLeverage = newLeverage
        )
        // If accountInfoState is null, it stays null and only the snackbar and audit run.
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
                    state = ShowSnackbarParams.IconType.SUCCESS
                )
            )
        )
        auditForAccountScreenInteractor.onNewLeverageSuccessEvent(
            currentLeverage = leverage?.toInt(),
            requestedLeverage = newLeverage
        )
    }

    private fun requestedChangeLeverage(newLeverage: Int) {
        // Only the pending flag changes, so the leverage read for the audit below is still the
        // current value.
        _uiState.update {
            it.copy(
                accountInfoState = it.accountInfoState?.copy(
                    onPendingLeverageChangeRequest = true
                )
            )
        }
        auditForAccountScreenInteractor.onChangeLeveragePendingEvent(
            currentLeverage = uiState.value.accountInfoState?.leverage?.toInt(),
            requestedLeverage = newLeverage
        )
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowSnackbar(
                ShowSnackbarParams(
                    title = resourceInteractor.getStringResource(R.string.change_leverage_title_requested),
                    subTitle = resourceInteractor.getStringResource(R.string.change_leverage_subtitle_requested),
                    state = ShowSnackbarParams.IconType.INFO
                )
            )
        )
    }

    private suspend fun errorChangeLeverage(throwable: Throwable, newLeverage: Int) {
        auditForAccountScreenInteractor.onNewLeverageErrorEvent(throwable, newLeverage)
        // Uses the first server error detail when there is one. Otherwise it falls back to the
        // generic leverage error text.
        val title = if (throwable is ErrorList) {
            throwable.errors.firstOrNull()?.detail
                ?: context.getString(com.valvonix.feature.account.R.string.change_leverage_subtitle_error)
        } else context.getString(com.valvonix.feature.account.R.string.change_leverage_subtitle_error)
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    text = title,
                    actionPositive = AlertScreenParams.Action(
                        text = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.dialog_for_exit_ok),
                        sidesigned = true,
                        callback = { },
                        analyticsName = "btn_cancel"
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

    private fun onCancelClick(operation: AccountOperationUiState) {
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.CancelOperationBottomSheet(
                item = CancelOperationUiMapper.map(operation),
                onCancelOperation = ::onClickCancelOperation,
                onCloseClick = ::onCloseClick
            )
        )
    }

    private fun onCloseClick() {
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS)
    }

    private fun onClickCancelOperation(uuid: String) {
        scope.launch(Dispatchers.IO) {
            // onCompletion sits upstream of catch, so the sheet closes on both success and
            // failure, before the error snackbar is shown.
            accountOperationInteractor.cancelOrder(orderId = uuid)
                .onStart { auditForAccountScreenInteractor.onClickCancelOperationConfirm() }
                .onCompletion { coordinatorInteractor.setNavigateObject(ComposeBottomSheet.CloseBS) }
                .catch {
                    auditForAccountScreenInteractor.onCancelOperationErrorConfirm(it)
                    coordinatorInteractor.setNavigateObject(
                        ComposeScreen.ShowSnackbar(
                            ShowSnackbarParams(
                                title = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.cancel_operation_error)
                            )
                        )
                    )
                }
                .collect {
                    auditForAccountScreenInteractor.onCancelOperationSuccessConfirm()
                }
        }
    }

    // ==================
    //
    //  ECN DISCOUNT
    //
    // ==================

    private fun onClickEnableDiscount() {
        // Both the internalId and the selected account must be present, otherwise nothing changes.
        val id = uiState.value.selectedAccount?.internalId ?: return
        val selectedAccount = uiState.value.selectedAccount ?: return
        // The button stays in LOAD after a successful request. Only the error path resets it to
        // DEFAULT.
        _uiState.update { it.copy(enableEcnDiscountButtonState = ButtonState.LOAD) }
        scope.launch(Dispatchers.IO) {
            accountDiscountInteractor.connectEcnDiscount(selectedAccount, id)
                .catch { showErrorConnectEcnDiscount() }
                .collect()
        }
    }

    /**
     * Resets the button first, so a retry is possible once the dialog shows.
     */
    private fun showErrorConnectEcnDiscount() {
        _uiState.update { it.copy(enableEcnDiscountButtonState = ButtonState.DEFAULT) }
        coordinatorInteractor.showDialogOk(
            message =  resourceInteractor
                .getStringResource(com.valvonix.feature.account.R.string.enableDiscountErrLabel)
        )
    }

    /**
     * Returns the navigation job so callers can wait for it or cancel it.
     */
    fun clickBack(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    private fun startLoadingAccountOperationHistory() {
        // A null history state stays null. Loading flags are only set on existing history.
        _uiState.update { state ->
            state.copy(
                accountOperationHistoryState = _uiState.value.accountOperationHistoryState?.copy(
                    isLoading = true,
                    isFirstPageLoadingError = false
                )
            )
        }
    }

    private fun showErrorDialog(
        title: String,
        onClickOk: (() -> Unit)?
    ) {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    title = title,
                    actionPositive = AlertScreenParams.Action(
                        text = resourceInteractor.getStringResource(com.valvonix.feature.account.R.string.ok),
                        sidesigned = true,
                        callback = { onClickOk?.invoke() },
                        analyticsName = "AccountScreen.AlertDialog.Button.Ok"
                    )
                )
            )
        )
    }

    /**
     * The refreshes are independent launches with no ordering between them.
     */
    private fun updateAccountsData() {
        scope.launch {
            profileInteractor.checkAndUpdateUserData()
        }
        scope.launch(Dispatchers.IO) {
            accountListInteractor.getAccounts()
        }
        scope.launch(Dispatchers.IO) {
            // getRemoteOperations starts its own coroutine, so this outer launch finishes almost
            // immediately.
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
