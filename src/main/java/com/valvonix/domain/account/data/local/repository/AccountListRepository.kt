/*
 * Holds the account list, wallet, selected tab and a load-error flag as state flows in a companion
 * object, so every instance of the repository reads and writes the same values. Callers push new
 * data through the update methods and watch it through the read-only properties. The sorted views
 * reorder the raw list on each read or emission, putting non-demo accounts before demo ones.
 */
package com.valvonix.domain.account.data.local.repository

import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.coordinator.entity.AccountListScreenTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class AccountListRepository {
    companion object {
        private val _accountList = MutableStateFlow<List<AccountModelNew>>(emptyList())
        private val _wallet = MutableStateFlow<AccountWalletModel?>(null)
        private val _selectedTab = MutableStateFlow(AccountListScreenTab.Wallet)
        private val _errorLoadingAccounts = MutableStateFlow<Unit?>(null)
    }

    /**
     * Sorts on a text key of "1-" plus the number for non-demo accounts and "2-" plus the number
     * for demo ones, so a non-demo account 500 ("1-500") comes before demo account 100 ("2-100");
     * within each group the numbers compare as text.
     */
    private fun sortAccountList(list: List<AccountModelNew>) =
        list.sortedBy {
            (if (!it.isDemo) {
                "1"
            } else {
                "2"
            }) + "-" + it.number
        }

    /**
     * Resets the list, wallet and tab to their starting values; the error flag keeps its value.
     */
    fun clearData() {
        _accountList.update { emptyList() }
        _wallet.update { null }
        _selectedTab.update { AccountListScreenTab.Wallet }
    }

    val accountListFlow: StateFlow<List<AccountModelNew>>
        get() = _accountList

    val accountListWithSort: List<AccountModelNew>
        get() = sortAccountList(_accountList.value)

    val accountListWithSortFlow: Flow<List<AccountModelNew>>
        get() = _accountList.map { sortAccountList(it) }

    val accountWalletFlow: StateFlow<AccountWalletModel?>
        get() = _wallet

    val errorLoadingAccounts: StateFlow<Unit?>
        get() = _errorLoadingAccounts

    val selectedTab: StateFlow<AccountListScreenTab>
        get() = _selectedTab

    /**
     * A non-null value marks a failed load, and null clears it.
     */
    suspend fun setErrorLoadingAccounts(value: Unit?) {
        _errorLoadingAccounts.emit(value)
    }

    fun updateAccountList(list: List<AccountModelNew>) {
        _accountList.update { list }
    }

    fun updateSelectedTab(tab: AccountListScreenTab) {
        _selectedTab.update { tab }
    }

    fun updateWallet(walletModel: AccountWalletModel) {
        _wallet.update { walletModel }
    }
}
