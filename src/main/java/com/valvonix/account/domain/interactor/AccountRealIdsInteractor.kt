/*
 * Relays the real account id list to and from the shared real ids repository object; the flow
 * getter returns the repository's flow on each access, and that flow may emit null.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.domain.account.repository.AccountRealIdsRepository

import kotlinx.coroutines.flow.Flow

public class AccountRealIdsInteractor {

    private val accountRealIdsRepository = AccountRealIdsRepository

    public val accountRealIdsFlow: Flow<List<String>?> get() = accountRealIdsRepository.dataFlow

    public fun setAccountRealIds(accountIds: List<String>) {
        accountRealIdsRepository.setData(accountIds)
    }
}
