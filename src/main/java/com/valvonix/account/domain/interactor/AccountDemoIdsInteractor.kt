/*
 * Relays the demo account id list to and from the shared demo ids repository object; the flow
 * getter returns the repository's flow on each access, and that flow may emit null.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.domain.account.repository.AccountDemoIdsRepository

import kotlinx.coroutines.flow.Flow

public class AccountDemoIdsInteractor {

    private val accountDemoIdsRepository = AccountDemoIdsRepository

    public val accountDemoIdsFlow: Flow<List<String>?> get() = accountDemoIdsRepository.dataFlow

    public fun setAccountDemoIds(accountIds: List<String>) {
        accountDemoIdsRepository.setData(accountIds)
    }
}
