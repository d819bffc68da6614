/*
 * Loads a user's trading accounts and wallet and keeps them live in the shared account list
 * repository. getAccounts fetches the wallet and the real accounts, carries over equity and daily
 * PnL already shown, and stores the new list and wallet. It also sets or clears the loading error
 * flag and records whether any account is on mt5. subscribeChangeEquityForList runs as a
 * long-lived collector that writes per-account stat updates back into the same list.
 */
package com.valvonix.domain.account.domain.interactor

import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.account.data.local.repository.AccountListRepository
import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.coordinator.entity.AccountListScreenTab
import com.valvonix.domain.data_store.user.UserDataStoreInteractor

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class AccountListInteractor : KoinComponent {

    private val accountListRepository = AccountListRepository()
    /**
     * Only this dependency comes from Koin; the others are created directly by each instance.
     */
    private val preferenceStorage: PreferenceStorage by inject()
    private val accountMainInteractor = AccountMainInteractor()
    private val dataStore = DataStoreSetting()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val accountStatInteractor = AccountStatInteractor()

    fun cleanAccountData() {
        accountListRepository.clearData()
    }

    fun getAccountListFlow(): StateFlow<List<AccountModelNew>> =
        accountListRepository.accountListFlow

    fun getAccountWalletFlow(): StateFlow<AccountWalletModel?> =
        accountListRepository.accountWalletFlow

    suspend fun getAccounts(
        onFinish: ((Pair<List<AccountModelNew>, AccountWalletModel>) -> Unit)? = null
    ) {
        // With no user session, nothing is loaded and the stored list, wallet and error flag stay
        // as they are.
        if (userDataStoreInteractor.getUserSession().isEmpty()) {
            return
        }
        // A failing flow sets the error flag and ends empty, so firstOrNull returns null here.
        val wallet = accountMainInteractor.getAccountWallet()
            .catch { setErrorLoadingAccounts(Unit) }
            .firstOrNull()

        // Equity and dailyPnl are taken from the matching id in the current list, so a reload does
        // not reset values that live stats have already filled in.
        val accountsReal = accountMainInteractor.getAccountReal()
            .catch { setErrorLoadingAccounts(Unit) }
            .firstOrNull()
            ?.map { account ->
                getAccountListFlow().value.find { it.id == account.id }
                    ?.let { account.copy(equity = it.equity, dailyPnl = it.dailyPnl) }
                    ?: account
            }

        // If either request failed or emitted nothing, the method returns before clearing the
        // error flag.
        if (accountsReal == null || wallet == null) {
            return
        }

        setErrorLoadingAccounts(null)
        val existMt5 = accountsReal.any { it.platform.name == "mt5" }
        setIsExistMt5ToDataStorage(existMt5)

        // The last account's login is stored, or -1 when the list is empty.
        preferenceStorage.lastAccountNumberMt = accountsReal.lastOrNull()?.login ?: -1
        accountListRepository.updateAccountList(accountsReal)
        accountListRepository.updateWallet(wallet)
        onFinish?.invoke(Pair(accountsReal, wallet))
    }

    private suspend fun setIsExistMt5ToDataStorage(it: Boolean) {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
        }

        // coroutineScope suspends until the launched write on Dispatchers.IO has finished, so
        // getAccounts continues only after the flag is saved.
        coroutineScope {
            launch(Dispatchers.IO + exceptionHandler) {
                dataStore.dataUserMt5().isExistMt5().set(it)
            }
        }
    }

    fun getErrorLoadingAccounts(): StateFlow<Unit?> = accountListRepository.errorLoadingAccounts

    fun getSelectedTab(): StateFlow<AccountListScreenTab> = accountListRepository.selectedTab

    fun updateSelectedTab(tab: AccountListScreenTab) {
        accountListRepository.updateSelectedTab(tab)
    }

    /**
     * Emits true when at least one account in the list is not a demo account.
     */
    fun isExistRealAccounts(): Flow<Boolean> = getAccountListFlow().map { accountList ->
        accountList.any { !it.isDemo }
    }

    suspend fun setErrorLoadingAccounts(value: Unit?) = accountListRepository.setErrorLoadingAccounts(value)

    suspend fun subscribeChangeEquityForList() {
        getAccountListFlow()
            .filterNotNull()
            .map { it.map { account -> Pair(account.login.toString(), account.isDemo) }.toSet() }
            .distinctUntilChanged()
            .collectLatest { loginIsDemoOwned ->
                loginIsDemoOwned
                    .map { accountState ->
                        accountStatInteractor.getAccountStatFlow(accountState.first, accountState.second)
                    }
                    .let {
                        // combine emits an array of the latest stat from each account's flow once
                        // every flow has emitted. debounce then passes on only values that stay
                        // unchanged for 500 ms.
                        combine(it) { account ->
                            account
                        }
                            .debounce(500)
                            .collectLatest {
                                // The list is read again here rather than captured, so changes
                                // made by getAccounts are kept. Accounts without a matching stat,
                                // or with null fields, keep their current equity and dailyPnl.
                                val newAccountList = getAccountListFlow().value.map { account ->
                                    it.find { acc ->
                                        acc?.login == account.login.toString()
                                    }.let { accountStat ->
                                        account.copy(
                                            equity = accountStat?.equity?.toBigDecimal() ?: account.equity,
                                            dailyPnl = accountStat?.dailyPnl?.toBigDecimal() ?: account.dailyPnl
                                        )
                                    }
                                }
                                accountListRepository.updateAccountList(newAccountList)
                            }
                    }
            }
    }
}
