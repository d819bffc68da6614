/*
 * Picks, stores and exposes the current account. defineCurrentAccount restores a saved id if it is
 * still among the known real or demo ids. Otherwise it falls back to the first real id, then the
 * first demo id, then the "empty_account_id" marker. Each choice goes through setCurrentAccountId,
 * which updates the in-memory repository and the user data store. Readers take either a single
 * value or a flow that follows id changes.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.account.domain.entity.Account
import com.valvonix.account.domain.repository.AccountRepository
import com.valvonix.account.domain.repository.CurrentAccountIdRepository
import com.valvonix.domain.account.repository.AccountDemoIdsRepository
import com.valvonix.domain.account.repository.AccountRealIdsRepository
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class CurrentAccountInteractor {

    private val currentAccountIdRepository = CurrentAccountIdRepository
    private val accountRepository = AccountRepository

    private val accountRealIdsRepository = AccountRealIdsRepository
    private val accountDemoIdsRepository = AccountDemoIdsRepository

    private val userDataStoreInteractor = UserDataStoreInteractor()

    suspend fun defineCurrentAccount() {
        val restoredCurrentAccountId = userDataStoreInteractor.getCurrentAccountId()
        if (restoredCurrentAccountId != null) {
            // Reads the flows' current snapshot values without waiting. A null list counts as
            // empty, so if the ids are not loaded yet, a restored id is rejected and the fallbacks
            // run.
            val ids = accountRealIdsRepository.getDataFlow().value.orEmpty()
                .plus(accountDemoIdsRepository.getDataFlow().value.orEmpty())
            if (ids.contains(restoredCurrentAccountId)) {
                setCurrentAccountId(restoredCurrentAccountId)
                return
            }
        }

        // prefer real
        val realIds = accountRealIdsRepository.getDataFlow().value
        // isNullOrEmpty also smart-casts realIds to non-null, so first() cannot throw here.
        if (!realIds.isNullOrEmpty()) {
            setCurrentAccountId(realIds.first())
            return
        }

        // else demo
        val demoIds = accountDemoIdsRepository.getDataFlow().value
        if (!demoIds.isNullOrEmpty()) {
            setCurrentAccountId(demoIds.first())
            return
        }

        // or empty
        setCurrentAccountId("empty_account_id")
    }

    /**
     * Takes only the first emitted id. Returns null if that id is null or the account flow ends
     * without emitting.
     */
    suspend fun getCurrentAccount(): Account? {
        return currentAccountIdRepository
            .getDataFlow()
            .firstOrNull()
            ?.let { currentAccountId ->
                accountRepository
                    .getDataFlow(currentAccountId)
                    .firstOrNull()
            }
    }

    fun getCurrentAccountFlow(): Flow<Account?> {
        return currentAccountIdRepository
            .getDataFlow()
            .flatMapLatest { currentAccountId ->
                currentAccountId
                    ?.takeIf { it != "empty_account_id" }
                    ?.let { accountRepository.getDataFlow(currentAccountId) }
                    // else
                    ?: flow { emit(null) }
            }
    }

    suspend fun getCurrentAccountId(): String? {
        return currentAccountIdRepository
            .getDataFlow()
            .firstOrNull()
    }

    fun getCurrentAccountIdFlow(): Flow<String?> {
        return currentAccountIdRepository
            .getDataFlow()
    }

    /**
     * Updates the repository first so observers see the new id even if persisting it suspends or
     * fails.
     */
    suspend fun setCurrentAccountId(accountId: String) {
        currentAccountIdRepository.setData(accountId)
        userDataStoreInteractor.setCurrentAccountId(accountId)
    }

}
