/*
 * Loads account-operation history from the remote repository and caches it per account number in a
 * shared local store, which callers observe as a StateFlow. On each emitted response, the
 * operations are sorted by creation time, newest first, and only the first three are stored.
 * Cancellation goes straight to the remote repository and returns its Result. The local repository
 * is a singleton object, so every interactor instance reads and clears the same cached data.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation.domain.interactor

import com.valvonix.domain.account.data.network.response.AccountOperation
import com.valvonix.domain.base.domain.model.ErrorBase
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.feature.account.presentation.new_account.history_operation.domain.repository.AccountOperationRepository
import com.valvonix.feature.account.presentation.new_account.history_operation.domain.repository.remote.AccountOperationRemoteRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class AccountOperationInteractor {
    private val accountOperationRemoteRepository = AccountOperationRemoteRepository()
    private val accountLocalRepository = AccountOperationRepository

    suspend fun cancelHistoryOperation(uuid: String): Result<Unit, ErrorBase> =
        accountOperationRemoteRepository.cancelHistoryOperation(uuid)

    fun clear() {
        accountLocalRepository.cleanAll()
    }

    fun getAccountOperationsFlow(accountNumber: String): StateFlow<List<AccountOperation>?> {
        return accountLocalRepository.getDataFlow(accountNumber)
    }

    suspend fun getRemoteAccountOperations(
        accountNumber: String,
        startDate: String,
        number: Int,
        size: Int,
        accountType: String,
        accountUuid: String
    ) {
        val accountOperationResponse = accountOperationRemoteRepository.getAccountOperations(
            startDate = startDate,
            number = number,
            size = size,
            accountType = accountType,
            accountUuid = accountUuid
        )

        // collectLatest suspends until the returned flow completes. Each emitted response is
        // stored under accountNumber, not accountUuid, so observers must use the same
        // accountNumber key with getAccountOperationsFlow.
        accountOperationResponse.collectLatest { response ->
            // Keep only the three most recent operations
            val accountOperationData = response.data
                .sortedByDescending { it.attributes.createdAt }
                .take(3)

            accountLocalRepository.addData(accountNumber, accountOperationData)
        }
    }
}
