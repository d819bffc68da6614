package com.valvonix.domain.account.interactor

import com.valvonix.domain.account.entity.ServerType
import com.valvonix.domain.account.repository.AccountDataRepository
import com.valvonix.domain.account.repository.AccountDemoIdsRepository
import com.valvonix.domain.account.repository.AccountRealIdsRepository
import com.valvonix.domain.account.repository.WalletRepository
import com.valvonix.domain.account.repository.remote.AccountsAndWalletRemoteRepository
import com.valvonix.domain.base.entity.RemoteRequestState
import com.valvonix.domain.user_session.interactor.UserAuthorisedInteractor

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import timber.log.Timber

class AccountsAndWalletInteractor {

    private val accountRealIdsRepository = AccountRealIdsRepository
    private val accountDemoIdsRepository = AccountDemoIdsRepository

    private val accountsAndWalletRemoteRepository = AccountsAndWalletRemoteRepository()
    private val accountRepository = AccountDataRepository
    private val walletRepository = WalletRepository
    private val userAuthorisedInteractor = UserAuthorisedInteractor
    private val accountsAndWalletRequestStateInteractor = AccountsAndWalletRequestStateInteractor()
    private val currentAccountInteractor = CurrentAccountInteractor()
    private val accountAndWalletDomainInteractor = AccountAndWalletDomainInteractor()

    private fun cleanData() {
        accountAndWalletDomainInteractor.cleanData()
    }

    /**
     * Loaded means both real and demo id lists are non-null; empty lists still count as loaded.
     */
    private fun isAccountsAndWalletLoadedFlow(): Flow<Boolean> {
        return combine(
            accountRealIdsRepository.dataFlow,
            accountDemoIdsRepository.dataFlow,
        ) { dataReal, dataDemo ->
            dataReal != null && dataDemo != null
        }
    }

    suspend fun updateDataRemote() {
        // When not authorised, request state and current account are left untouched.
        if (!userAuthorisedInteractor.isUserAuthorised()) {
            return
        }
        accountsAndWalletRequestStateInteractor.setRequestState(RemoteRequestState.Loading)
        accountsAndWalletRemoteRepository.getAccountsAndWalletRemote()
            .catch { throwable ->
                Timber.e(throwable.stackTraceToString())
                // The caught error is not rethrown, so the current-account step below still runs
                // after a failure.
                cleanData()
                accountsAndWalletRequestStateInteractor.setRequestState(RemoteRequestState.Error(throwable))
            }.collect { data ->
                val (accounts, wallets) = data
                accountRealIdsRepository.setData(data = accounts
                    .filter { it.server == ServerType.REAL }
                    .map { it.accountId })
                accountDemoIdsRepository.setData(data = accounts
                    .filter { it.server == ServerType.DEMO }
                    .map { it.accountId })
                // Accounts are added by id; entries missing from this response are not removed
                // here.
                accounts.forEach {
                    accountRepository.addData(id = it.accountId, data = it)
                }
                // Only the first wallet is stored; an empty list keeps whatever wallet was already
                // stored.
                wallets.firstOrNull()?.let {
                    walletRepository.setData(it)
                }
                accountsAndWalletRequestStateInteractor.setRequestState(RemoteRequestState.Success)
            }
        // Runs once the flow completes, after either the success or the error state was set.
        currentAccountInteractor.defineCurrentAccount()
    }

    suspend fun updateDataRemoteWithClean() {
        cleanData()
        updateDataRemote()
    }

    /**
     * Suspends until both id lists are present and never returns false, so a fetch that never
     * fills them keeps the caller waiting.
     */
    suspend fun waitAccountsAndWalletLoaded(): Boolean {
        return isAccountsAndWalletLoadedFlow()
            .map { if (it) true else null }
            .filterNotNull()
            .first()
    }

}
