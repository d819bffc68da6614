/*
 * Reads and writes accounts in the shared account data repository, keyed by accountId; the read
 * side is a flow that can emit null.
 */
package com.valvonix.account.domain.interactor

import com.valvonix.domain.account.entity.Account
import com.valvonix.domain.account.repository.AccountDataRepository

import kotlinx.coroutines.flow.Flow

public class AccountDataInteractor {

    private val accountRepository = AccountDataRepository

    public fun getAccountFlow(accountId: String): Flow<Account?> = accountRepository.getDataFlow(accountId)

    public fun setAccount(account: Account) {
        accountRepository.addData(account.accountId, account)
    }
}
