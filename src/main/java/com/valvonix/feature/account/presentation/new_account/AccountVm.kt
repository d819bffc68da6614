/*
 * View model for an accounts screen. It loads trading accounts and the wallet in parallel and
 * builds one pager list from them. It tracks the selected pager item and the operation-history
 * state derived from it, and it turns clicks into analytics events plus navigation events. Reloads
 * are driven by a refresh flag in the user data store: init sets the flag and collects it,
 * getAccountList clears it, and refreshData or a successful archive set it again. Separate
 * LiveData holders carry the ECN promo status, discount enabling and withdrawal-banner visibility,
 * each filled by its own coroutine.
 */
package com.valvonix.feature.account.presentation.new_account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.feature.account.presentation.new_account.view.AccountOperationHistoryState
import com.valvonix.feature.account.presentation.new_account.view.EcnPromoParticipantVS
import com.valvonix.feature.account.presentation.new_account.view.EnableDiscountVS
import com.valvonix.feature.common.ca.data.server.response.AccountWalletModel
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.common.ca.domain.model.AccountInfoModel
import com.valvonix.feature.common.ca.domain.model.TradingPassword
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.presentation.base.ComposeViewModelBase
import com.valvonix.feature.common.presentation.ui.view.DialogTwoButton
import com.valvonix.feature.common.util.Utils
import com.google.gson.JsonObject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountVm(
    private val mainInteractor: MainInteractor,
    baseViewModelParams: BaseViewModelParams,
) : ComposeViewModelBase(baseViewModelParams) {

    private var debugAccount = false

    /**
     * This block runs before the fields declared below it are initialized, so it reaches them only
     * from the coroutines it launches. Code that reads those fields directly here would see them
     * uninitialized.
     */
    init {
        loadingEcnPromoParticipant()

        viewModelScope.launch {
            // Setting the flag before collecting makes the first collected value true, which
            // triggers the initial account load without a separate call.
            params.dataStore.dataStoreUser().isNeedRefreshAccountData().set(true)
            params.dataStore.dataStoreUser().isNeedRefreshAccountData().get().collect { isNeedRefresh ->
                if (isNeedRefresh) getAccountList()
            }
        }
    }

    // TODO refactor _accountListUiState and _accounts. We can use only one state
    private val _accountListUiState = MutableStateFlow(AccountListUiState())
    val accountListUiState: StateFlow<AccountListUiState> = _accountListUiState.asStateFlow()

    /**
     * Holds the same list that is copied into the account-list state above; both are written
     * together in getAccountList.
     */
    private val _accounts = MutableLiveData<List<AccountsPagerAdapter.Item>>()
    val accounts: LiveData<List<AccountsPagerAdapter.Item>> = _accounts

    /**
     * No item is selected until setCurrentAccount is called.
     */
    private val _accountUiState = MutableStateFlow(AccountUiState(null, false))
    val accountUiState: StateFlow<AccountUiState> = _accountUiState.asStateFlow()

    /**
     * Stays null until a trading account or wallet is selected, so the start and stop loading
     * helpers do nothing before that.
     */
    private val _accountOperationHistoryUiState = MutableStateFlow<AccountOperationHistoryState?>(null)
    val accountOperationHistoryUiState: StateFlow<AccountOperationHistoryState?> = _accountOperationHistoryUiState

    val enableDiscount = MutableLiveData<EnableDiscountVS>(EnableDiscountVS.Default)
    /**
     * Starts Disabled, turns to Loading as soon as init starts the promo request, and then settles
     * on Enabled or Disabled.
     */
    val ecnPromoParticipant = MutableLiveData<EcnPromoParticipantVS>(EcnPromoParticipantVS.Disabled)
    private val _ldIsVisibleWithdrawalContainer = MutableLiveData(false)
    val ldIsVisibleWithdrawalContainer: LiveData<Boolean> = _ldIsVisibleWithdrawalContainer
    val isNeedShowOperationHistory = SingleLiveEvent<Boolean>()

    fun navigateTo(dist: NavigateEvent) {
        // Emits on Main so it can be called from IO coroutines and interactor callbacks as well as
        // from UI listeners.
        viewModelScope.launch(Dispatchers.Main) { _event.value = dist }
    }

    /**
     * Does not load anything itself. The collector started in init sees the flag turn true and
     * calls getAccountList.
     */
    fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) {
            params.dataStore.dataStoreUser().isNeedRefreshAccountData().set(true)
        }
    }

    fun getAccountList() {
        launchRequest {
            // With no session the method returns before clearing the refresh flag or posting a
            // list, so the flag stays set.
            if (params.preferenceStorage.userSession.isEmpty()) return@launchRequest

            val allAccountList = ArrayList<AccountInfoModel>()
            val walletList = ArrayList<AccountWalletModel>()

            // Both requests run concurrently on IO and are awaited together. Their results are not
            // typed here, so the loop below sorts each one by runtime type.
            val res1 = viewModelScope.async(Dispatchers.IO) { mainInteractor.getAccounts() }
            val res2 = viewModelScope.async(Dispatchers.IO) { mainInteractor.getAccountWallet() }

            // Each result is either a list of trading accounts or a wallet
            listOf(res1.await(), res2.await())
                .forEach { result ->
                    (result as? List<*>)?.takeIf { it.all { i -> i is AccountInfoModel } }?.let { list ->
                        (list as? List<AccountInfoModel>)?.also { allAccountList.addAll(it) }
                        // An empty account list passes the all-elements check, so it stores a last
                        // login of -1 and a count of 0. For logins 1001 and 1002, it stores 1002
                        // and a count of 2.
                        params.preferenceStorage.setLastAccountNumberMt((list.lastOrNull() as AccountInfoModel?)?.attributes?.login ?: -1)
                        params.preferenceStorage.setAccountsCount(list.size)
                    }
                    (result as? AccountWalletModel)?.also { walletList.add(it) }
                }

            // The list always begins with the empty placeholder. With no wallet and two accounts
            // it becomes Empty, ServerError, Filled, Filled; with one wallet and one account it
            // becomes Empty, Wallet, Filled.
            val accountsPagerList = mutableListOf<AccountsPagerAdapter.Item>(
                AccountsPagerAdapter.Item.EmptyAccountModel
            )

            if (walletList.isEmpty()) {
                accountsPagerList.add(AccountsPagerAdapter.Item.ServerErrorModel)
            }

            if (walletList.isNotEmpty()) {
                accountsPagerList.addAll(
                    walletList.map { AccountsPagerAdapter.Item.FilledAccountWalletModel(it) }
                )
            }

            if (allAccountList.isNotEmpty()) {
                accountsPagerList.addAll(
                    allAccountList.map { AccountsPagerAdapter.Item.FilledAccountModel(it) }
                )
            }

            Timber.e("accounts = $accountsPagerList")
            // Clearing the flag lets a later set(true) from refreshData be seen as a change that
            // reloads the list.
            params.dataStore.dataStoreUser().isNeedRefreshAccountData().set(false)

            // postValue is used because this block may run off the main thread.
            _accounts.postValue(accountsPagerList)
            _accountListUiState.update { currentState ->
                currentState.copy(list = accountsPagerList)
            }

            // This only changes anything if an account was already selected, because the history
            // state is null otherwise.
            startLoadingAccountOperationHistory()
        }
    }

    /**
     * Records the selection, then rebuilds the history state from the item's id, the variant and
     * the session tokens. Other item kinds keep whatever history state was there before.
     */
    fun setCurrentAccount(account: AccountsPagerAdapter.Item?) {
        Timber.e("setCurrentAccount account = $account")
        _accountUiState.update { it.copy(item = account) }

        when (account) {
            is AccountsPagerAdapter.Item.FilledAccountModel -> {
                _accountOperationHistoryUiState.update {
                    // The previous value is ignored; a fresh state replaces it with both loading
                    // flags true.
                    AccountOperationHistoryState(
                        accountOperationsHistoryLink = Utils.getOperationsHistoryLink(account.model.id, params.preferenceStorage.local.variant).toString(),
                        accessToken = params.preferenceStorage.userSession.accessToken,
                        refreshToken = params.preferenceStorage.userSession.refreshToken,
                        isInitSuccessfulLoading = true,
                        isLoading = true,
                    )
                }
            }
            is AccountsPagerAdapter.Item.FilledAccountWalletModel -> {
                // Same as the trading branch, but the link comes from the wallet history builder.
                _accountOperationHistoryUiState.update {
                    AccountOperationHistoryState(
                        accountOperationsHistoryLink = Utils.getOperationsWalletHistoryLink(account.model.id, params.preferenceStorage.local.variant).toString(),
                        accessToken = params.preferenceStorage.userSession.accessToken,
                        refreshToken = params.preferenceStorage.userSession.refreshToken,
                        isInitSuccessfulLoading = true,
                        isLoading = true,
                    )
                }
            }
            else -> {}
        }
    }

    fun isShowChangeIslamicAcc(context: Context): Boolean {
        // True only when the language resource is one of these two values.
        return context.getString(R.string.language) == "fa" || context.getString(R.string.language) == "id"
    }

    fun copyAccountNumber(context: Context, accountNumber: String) {
        onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_COPY_ACCOUNT_NUMBER,
        )
        // The dialog message shown after copying comes from a string resource, not from the copied
        // value.
        copyClipboard(context, context.getString(R.string.account_number), accountNumber, context.getString(R.string.long_text9))
    }

    private fun copyClipboard(
        context: Context,
        nameValue: String,
        copyValue: String,
        messageAfterCopy: String,
        ) {
        // If the clipboard service is unavailable, nothing is copied and no confirmation dialog
        // appears.
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboardManager?.let {
            val clipData: ClipData = ClipData.newPlainText(nameValue, copyValue)
            clipboardManager.setPrimaryClip(clipData)
            navigateTo(NavigateEvent.ShowDialogOk(messageAfterCopy))
        }
    }

    fun connectIslamic(account: AccountsPagerAdapter.Item?) {
        // Unverified users always get the refusal dialog. Verified users get the analytics event
        // and possibly the Islamic dialog below.
        if (isUserVerify()) {
            onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_OPEN_ISLAMIC_DIALOG,
            )
            if (account is AccountsPagerAdapter.Item.FilledAccountModel) {
                // Null flags count as false through the == true checks.
                val isIslamic = account.model.attributes.isIslamic == true
                val isGroupRequestActive = account.model.attributes.accountGroupRequestIsActive == true
                val isAllowedIslamic = account.model.attributes.allowedIslamic == true
                // The dialog opens only for an account that is not yet Islamic, has no active
                // group request, is allowed to switch and has an internal id. Any other case does
                // nothing visible.
                if (!isIslamic && !isGroupRequestActive && isAllowedIslamic) {
                    val internalId = account.model.attributes.internalId
                    if (internalId != null) {
                        navigateTo(NavigateEvent.ShowDialogIslamicToPlug(account.model.id, internalId))
                    }
                }
            }
        } else {
            navigateTo(NavigateEvent.ShowDialogImpossibleChangeAccToIslamic)
        }
    }

    fun resetPassword(context: Context, account: AccountsPagerAdapter.Item?) {
        onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_CHANGE_PASSWORD,
        )
        // The confirmation dialog is built and shown here on the caller's context, so this must be
        // called from the UI thread.
        val dialog = DialogTwoButton(context).apply {
            setTitle(context.getString(R.string.account_info_dialog_submit_reset_password_text))
            setBtn1Text(context.getString(R.string.dialog_yes))
            setBtn1ColorBlack()
            setBtn1ClickListener {
                onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_CHANGE_PASSWORD_DIALOG_YES,
                )
                // Trading accounts and wallets both go to the same password change by id.
                // Placeholder or error items do nothing.
                when (account) {
                    is AccountsPagerAdapter.Item.FilledAccountModel -> { changeTradingPassword(account.model.id) }
                    is AccountsPagerAdapter.Item.FilledAccountWalletModel -> { changeTradingPassword(account.model.id) }
                    else -> { }
                }
            }
            setBtn2Text(context.getString(R.string.dialog_no))
            setBtn2ClickListener {
                onFirebaseEvent(
                    AnalyticsEvent.ON_CLICK,
                    position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_CHANGE_PASSWORD_DIALOG_NO,
                )
            }
            setCanceledOnTouchOutside(true)
        }
        dialog.show()
    }

    private fun changeTradingPassword(id: String) {
        launchRequest {
            // The interactor hands the new password to this callback, and navigateTo moves the
            // result onto Main.
            mainInteractor.changeTradingPassword(id) { tradingPassword: TradingPassword ->
                navigateTo(NavigateEvent.ShowNewTradingPassword(tradingPassword))
            }
        }
    }

    fun archiveAccount(context: Context, account: AccountsPagerAdapter.Item?) {
        onFirebaseEvent(AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_OPEN_ARCHIVE_DIALOG)
        val dialog = DialogTwoButton(context).apply {
            setTitle(context.getString(R.string.archive_desc))
            setBtn1Text(context.getString(R.string.dialog_yes))
            setBtn1ColorBlack()
            setBtn1ClickListener {
                onFirebaseEvent(AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_ARCHIVE_DIALOG_OK)
                // Only trading accounts can be archived. For other items the confirmation is
                // logged but no request is sent.
                if (account is AccountsPagerAdapter.Item.FilledAccountModel) {
                    archiveTrading(account.model.id)
                }
            }
            setBtn2Text(context.getString(R.string.dialog_no))
            setBtn2ClickListener { onFirebaseEvent(AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_ARCHIVE_DIALOG_CANCEL) }
            setCanceledOnTouchOutside(true)
        }
        dialog.show()
    }

    private fun archiveTrading(id: String) {
        // On success the refresh flag is raised, so the list reloads through the collector started
        // in init.
        launchRequest { mainInteractor.archiveTrading(id) { refreshData() } }
    }

    fun openMT4(account: AccountsPagerAdapter.Item?) {
        // Unlike openMT5, the analytics event here is sent only when an item is passed.
        account?.let {
            onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_GO_TO_MT4,
            )
            if (account is AccountsPagerAdapter.Item.FilledAccountModel) {
                // The login is passed as text, and only for trading accounts.
                navigateTo(NavigateEvent.OpenMT4(account.model.attributes.login.toString()))
            }
        }
    }

    fun openMT5(account: AccountsPagerAdapter.Item?) {
        onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_GO_TO_MT5,
        )
        if (account is AccountsPagerAdapter.Item.FilledAccountModel) {
            navigateTo(NavigateEvent.OpenMT5(account.model.attributes.login.toString()))
        }
    }

    fun stopLoadingAccountOperationHistory() {
        viewModelScope.launch(Dispatchers.Main) {
            // Clears both loading flags. If no account is selected the state is null and stays
            // null.
            _accountOperationHistoryUiState.update {
                it?.copy(
                    isLoading = false,
                    isInitSuccessfulLoading = false,
                )
            }
        }
    }

    /**
     * Sets loading back on but leaves the initial-success flag false, unlike setCurrentAccount,
     * which sets both flags true.
     */
    private fun startLoadingAccountOperationHistory() {
        viewModelScope.launch(Dispatchers.Main) {
            _accountOperationHistoryUiState.update {
                it?.copy(
                    isLoading = true,
                    isInitSuccessfulLoading = false,
                )
            }
        }
    }

    fun onClickMakeDeposit() {
        // A deposit click sends two analytics events before navigating.
        onFirebaseEvent(AnalyticsEvent.APPLICATION_PAYMENT)
        onFirebaseEvent(AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ACCOUNTS_MAKE_DEPOSIT)
        navigateTo(NavigateEvent.OpenMakeDeposit)
    }

    fun onClickTransfer() {
        onFirebaseEvent(AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ACCOUNTS_TRANSFER)
        navigateTo(NavigateEvent.OpenTransfer)
    }

    fun onClickWithdrawal() {
        onFirebaseEvent(AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ACCOUNTS_WITHDRAWAL)
        navigateTo(NavigateEvent.OpenWithdrawal)
    }

    fun accountListClickOpenCreateAccount() {
        onFirebaseEvent(AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_LIST_ACCOUNTS_CREATE_ACCOUNT)
        navigateTo(NavigateEvent.OpenCreateAccount)
    }

    fun checkRealAccountCreated() {
        Timber.e("checkRealAccountCreated")

        // The stored pair supplies the account number, converted to Int, and a second value passed
        // with the alert.
        val account = params.preferenceStorage.createdAccount
        val isAppRealRegister = params.preferenceStorage.isAppRealRegister()

        if (isAppRealRegister) {
            Timber.e("checkRealAccountCreated account.first = ${account.first.toInt()}")

            navigateTo(NavigateEvent.ShowRegisterAlertAfterCreateMT5(account.first.toInt(), account.second))
            // Clearing the flag after navigating makes the alert a one-time event: later calls do
            // nothing until the flag is set again.
            params.preferenceStorage.setAppRealRegister(false)
        }
    }

    // start region Ecn promo

    // region - load

    private fun loadingEcnPromoParticipant(context: CoroutineContext = EmptyCoroutineContext) {
        // Any exception thrown by the request ends in Disabled, so the state never stays on
        // Loading after a failure.
        val exHandler = CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch(context + Dispatchers.Main) { ecnPromoParticipant.value = EcnPromoParticipantVS.Disabled }
        }
        // The caller's context is merged into every launch here. The request runs on IO and each
        // LiveData write is sent to Main, because setValue needs the main thread.
        viewModelScope.launch(context + Dispatchers.IO + exHandler) {
            viewModelScope.launch(context + Dispatchers.Main) { ecnPromoParticipant.value = EcnPromoParticipantVS.Loading }

            val result = mainInteractor.ecnPromoParticipant()
            viewModelScope.launch(context + Dispatchers.Main) {
                // Only the response's success flag is checked; the body is not read.
                ecnPromoParticipant.value = if (result.isSuccessful) EcnPromoParticipantVS.Enabled else EcnPromoParticipantVS.Disabled
            }
        }
    }

    fun connectEnableDiscount(account: AccountsPagerAdapter.Item?, context: CoroutineContext = EmptyCoroutineContext) {
        onFirebaseEvent(AnalyticsEvent.ON_CLICK, position = AnalyticsPropertyClickPosition.CLICK_ACCOUNT_INFO_CONNECT_ECN_DISCOUNT)
        // Other item kinds send the analytics event but do not change the discount state.
        if (account is AccountsPagerAdapter.Item.FilledAccountModel) {
            val exHandler = CoroutineExceptionHandler { _, _ ->
                viewModelScope.launch(context + Dispatchers.Main) { enableDiscount.value = EnableDiscountVS.Error }
            }
            // Same pattern as the promo load: Loading first, then Success or Error from the
            // response, and Error on any thrown exception.
            viewModelScope.launch(context + Dispatchers.IO + exHandler) {
                viewModelScope.launch(context + Dispatchers.Main) { enableDiscount.value = EnableDiscountVS.Loading }

                val result = mainInteractor.ecnPromoEnable(account.model.attributes.internalId.toString())
                viewModelScope.launch(context + Dispatchers.Main) {
                    enableDiscount.value = if (result.isSuccessful) EnableDiscountVS.Success else EnableDiscountVS.Error
                }
            }
        }
    }

    // end region - load

    // region - return visible withdrawal_container
    internal fun isVisibleWithdrawalContainer() {
        // When the user is unverified or the banner was dismissed, the container is hidden without
        // a request.
        if (isUserVerify() && params.preferenceStorage.isNeedShowWithdrawableVerifyBanner()) {

            // Runs without the shared loading indicator, so the banner check does not block the
            // screen.
            launchRequest(addLoading = false) {
                var isAcceptedPses = false
                val result = mainInteractor.getPaymentInstruments()
                if (result.isSuccessful) {
                    try {
                        // Looks in the response's data array for an element of type
                        // verification_pses whose attributes have status accepted. For example,
                        // one element with that type and status accepted gives true, and the
                        // banner is hidden.
                        isAcceptedPses = (result.body() as? JsonObject)?.getAsJsonArray("data")?.any { jsonElement ->
                            jsonElement.isJsonObject &&
                                    jsonElement.asJsonObject["type"]?.asString == "verification_pses" &&
                                    jsonElement.asJsonObject.getAsJsonObject("attributes")["status"].asString == "accepted"
                        } ?: false
                    } catch (e: IllegalStateException) {
                        // Elements whose shape makes these Gson accessors throw count as not
                        // accepted, which leaves the banner visible.
                        isAcceptedPses = false
                    } catch (e: ClassCastException) {
                        isAcceptedPses = false
                    }
                }
                // A failed response also leaves the flag false, so the banner shows whenever an
                // accepted verification was not found.
                _ldIsVisibleWithdrawalContainer.postValue(!isAcceptedPses)
            }
        } else {
            _ldIsVisibleWithdrawalContainer.postValue(false)
        }
    }
    // end region - return visible withdrawal_container

    // region - click verify withdraw

    fun openProfilePaymentSystem() {
        onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            position = AnalyticsPropertyClickPosition.CLICK_ACCOUNTS_VERIFY_FOR_WITHDRAWAL,
        )
        navigateTo(NavigateEvent.OpenProfilePaymentSystem)
    }

    private fun setWithDrawableVerify(isNeedShow: Boolean): Boolean {
        // Returns whatever the preference setter reports.
        return params.preferenceStorage.setIsNeedShowWithdrawableVerifyBanner(isNeedShow)
    }

    fun closePaymentSystemVerifyBanner() {
        // Saving false makes later isVisibleWithdrawalContainer calls take the hidden branch.
        setWithDrawableVerify(false)
        _ldIsVisibleWithdrawalContainer.postValue(false)
        onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            position = AnalyticsPropertyClickPosition.CLICK_ACCOUNTS_VERIFY_FOR_WITHDRAWAL_CLOSE,
        )
    }

    // endregion - click verify withdraw

    // region - click verify history
    fun openProfile() {
        onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            position = AnalyticsPropertyClickPosition.CLICK_ACCOUNTS_VERIFY_FOR_FUND,
        )
        navigateTo(NavigateEvent.OpenProfile)
    }
    // end region - click verify history

    // end region Ecn promo

    fun userGoldStateFlow(): Flow<Boolean> = params.dataStore.dataStoreUser().goldState().isUserGoldState().get()

    fun showOperationHistory() {
        // postValue lets this be called from any thread.
        isNeedShowOperationHistory.postValue(true)
    }
}
