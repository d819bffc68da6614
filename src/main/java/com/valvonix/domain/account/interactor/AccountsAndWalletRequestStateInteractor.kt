/*
 * Wraps the shared request-state store for account and wallet loading, so callers can observe the
 * latest state as a flow and publish new states. Because the store is a shared object, a state set
 * through any instance reaches every observer.
 */
package com.valvonix.domain.account.interactor

import com.valvonix.domain.account.repository.AccountsAndWalletRequestStateRepository
import com.valvonix.domain.base.entity.RemoteRequestState

import kotlinx.coroutines.flow.Flow

class AccountsAndWalletRequestStateInteractor {
    private val accountsAndWalletRequestStateRepository = AccountsAndWalletRequestStateRepository

    fun getRequestStateFlow(): Flow<RemoteRequestState?> =
        accountsAndWalletRequestStateRepository.dataFlow

    fun setRequestState(requestState: RemoteRequestState) {
        accountsAndWalletRequestStateRepository.setData(data = requestState)
    }

}
