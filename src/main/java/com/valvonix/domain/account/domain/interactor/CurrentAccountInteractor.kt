package com.valvonix.domain.account.domain.interactor

import com.valvonix.domain.account.data.local.repository.AccountListRepository
import com.valvonix.domain.account.data.local.repository.CurrentAccountRepository
import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.account.domain.model.AccountModelNew
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent

class CurrentAccountInteractor : KoinComponent {
    private val localRepository = CurrentAccountRepository()
    internal val accountListRepository = AccountListRepository()

    fun getCurrentAccountId(): String? = localRepository.currentAccountId

    fun getCurrentAccount(): AccountModelNew? {
        // Without a saved ID the account list is never read.
        val currentAccountId = getCurrentAccountId() ?: return null

        // An ID missing from the list also yields null.
        val currentAccountModel = accountListRepository.accountListWithSort
            .find { it.id == currentAccountId }

        return currentAccountModel
    }

    /**
     * Get the [AccountModelNew] of the currently selected account (by ID).
     *
     *
     * Each emitted account ID is looked up in the current sorted account list.
     * If not found, it emits null.
     *
     * @return A Flow of the [AccountModelNew] matching the saved account's ID.
     */
    fun getCurrentAccountByAccountIdFlow(): Flow<AccountModelNew?> {
        val currentAccountIdFlow = getCurrentAccountIdFlow()

        // The list is read once per ID emission, so a later change to the account list alone does
        // not re-emit here.
        return currentAccountIdFlow.map { currentAccountId ->
            accountListRepository.accountListWithSort.find { it.id == currentAccountId }
        }
    }

    /**
     * Get the [AccountModelNew] of the currently selected account, based on the currently selected
     * account (by ID), **AND** the updated [AccountListRepository] data list.
     *
     *
     * It re-emits whenever either the selected account ID or the sorted account list changes.
     *
     * @return A Flow of the [AccountModelNew] matching the currently selected account, or null.
     */
    fun getCurrentAccountFlow(): Flow<AccountModelNew?> {
        // flatMapLatest drops the list subscription for the previous ID when a new ID arrives, so
        // list updates are only ever matched against the latest selected ID.
        return getCurrentAccountIdFlow()
            .flatMapLatest { accountId ->
                accountListRepository.accountListWithSortFlow.map { list ->
                    list.firstOrNull { it.id == accountId }
                }
            }
    }

    fun getCurrentAccountIdFlow(): StateFlow<String?> =
        localRepository.currentAccountIdFlow

    fun getCurrentWallet(): AccountWalletModel? {
        val currentAccountId = getCurrentAccountId().toString()
        val currentAccountWallet =
            accountListRepository.accountWalletFlow.value
        // The cached wallet is returned only when it belongs to the current account; a wallet of
        // another account or an empty cache gives null.
        if (currentAccountWallet?.id == currentAccountId) {
            return currentAccountWallet
        }
        return null
    }

    fun getSelectedAccountIdForHome(): String? =
        localRepository.selectedAccountIdForHome

    fun setCurrentAccountId(accountId: String) {
        localRepository.setSelectedAccountId(accountId)
    }

    fun setSelectedAccountIdForHome(accountId: String) {
        localRepository.setSelectedAccountIdForHome(accountId)
    }
}
