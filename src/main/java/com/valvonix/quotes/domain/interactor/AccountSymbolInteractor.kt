/*
 * Passes an account id to a shared repository object and returns its flow of symbol-id lists,
 * whose emissions may be null.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.quotes.domain.repository.AccountSymbolIdsRepository
import kotlinx.coroutines.flow.Flow

class AccountSymbolInteractor {

    private val accountSymbolIdsRepository = AccountSymbolIdsRepository

    fun getSymbolIdsFlow(accountId: String): Flow<List<String>?> {
        return accountSymbolIdsRepository.getDataFlow(accountId)
    }
}
