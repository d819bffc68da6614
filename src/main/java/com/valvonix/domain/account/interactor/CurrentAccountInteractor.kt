/*
 * Picks which account is current and keeps that id both in the in-memory current-id repository and
 * in the user data store. defineCurrentAccount keeps the stored id if it is in the real or demo id
 * lists. Otherwise it falls back to the first real id, then the first demo id, then the
 * "empty_account_id" marker. Every choice goes through setCurrentAccountId. Readers can get the
 * current id or account once, or as flows.
 */
package com.valvonix.domain.account.interactor

import com.valvonix.domain.account.entity.Account
import com.valvonix.domain.account.repository.AccountDataRepository
import com.valvonix.domain.account.repository.AccountDemoIdsRepository
import com.valvonix.domain.account.repository.AccountRealIdsRepository
import com.valvonix.domain.account.repository.CurrentAccountIdRepository
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.transformLatest

class CurrentAccountInteractor {

    private val currentAccountIdRepository = CurrentAccountIdRepository
    internal val accountRepository = AccountDataRepository
    private val accountRealIdsRepository = AccountRealIdsRepository
    private val accountDemoIdsRepository = AccountDemoIdsRepository
    private val userDataStoreInteractor = UserDataStoreInteractor()

    suspend fun defineCurrentAccount() {
        // get current account id from datastore
        val storedId = userDataStoreInteractor.currentAccountId

        if (storedId != null) {
            // check if it exists in real or demo
            val isReal = accountRealIdsRepository.dataFlow.value?.firstOrNull {
                it == storedId
            } != null
            val isDemo = accountDemoIdsRepository.dataFlow.value?.firstOrNull {
                it == storedId
            } != null

            // if true, set it as current
            if (isReal || isDemo) {
                setCurrentAccountId(storedId)
                return
            }
        }

        // if current account is not in repository
        // set the first real or demo account as current
        val realIds = accountRealIdsRepository.dataFlow.value
        // Real accounts win over demo: with stored id "x" missing and real ids ["a", "b"], "a"
        // becomes current even if demo ids exist.
        if (!realIds.isNullOrEmpty()) {
            realIds.firstOrNull()?.let {
                setCurrentAccountId(it)
            }
            return
        }

        val demoIds = accountDemoIdsRepository.dataFlow.value
        if (!demoIds.isNullOrEmpty()) {
            demoIds.firstOrNull()?.let {
                setCurrentAccountId(it)
            }
            return
        }

        // mark the id as empty if there are no accounts in storage
        setCurrentAccountId("empty_account_id")
    }

    suspend fun getCurrentAccount(): Account? {
        val currentAccountId = currentAccountIdRepository.dataFlow.firstOrNull()
            ?: return null
        return accountRepository.getDataFlow(currentAccountId).firstOrNull()
    }

    /**
     * When the id changes, transformLatest drops the previous account flow; a null id or the empty
     * marker emits a single null.
     */
    fun getCurrentAccountFlow(): Flow<Account?> =
        currentAccountIdRepository.dataFlow.transformLatest { accountId ->
            emitAll(
                if (accountId == null || accountId == "empty_account_id") flow<Account?> { emit(null) }
                else accountRepository.getDataFlow(accountId)
            )
        }

    suspend fun getCurrentAccountId(): String? =
        currentAccountIdRepository.dataFlow.firstOrNull()

    fun getCurrentAccountIdFlow(): Flow<String?> =
        currentAccountIdRepository.dataFlow

    /**
     * The repository is updated before the data store, so flow collectors see the new id before it
     * is persisted.
     */
    suspend fun setCurrentAccountId(accountId: String) {
        currentAccountIdRepository.setData(accountId)
        userDataStoreInteractor.setCurrentAccountId(accountId)
    }

}
