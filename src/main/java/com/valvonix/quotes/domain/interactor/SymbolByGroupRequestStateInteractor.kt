/*
 * Stores a remote request state for each account id in a shared repository object and exposes each
 * account's state as a nullable flow, typed as read-only Flow.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.domain.base.entity.RemoteRequestState
import com.valvonix.quotes.domain.repository.SymbolByGroupRequestStateRepository
import kotlinx.coroutines.flow.Flow

class SymbolByGroupRequestStateInteractor {

    private val symbolByGroupRequestStateRepository = SymbolByGroupRequestStateRepository

    fun getRequestStateFlow(accountId: String): Flow<RemoteRequestState?> =
        symbolByGroupRequestStateRepository.getDataFlow(accountId)

    fun setRequestState(accountId: String, requestState: RemoteRequestState) {
        symbolByGroupRequestStateRepository.addData(accountId, requestState)
    }
}
