/*
 * Once constructed, starts a GlobalScope coroutine on the IO dispatcher that calls the account
 * list interactor's equity-change subscription; this object does not cancel it.
 */
package com.valvonix.presentation.service

import com.valvonix.domain.account.domain.interactor.AccountListInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UpdateAccountListDataService {

    private val accountListInteractor: AccountListInteractor = AccountListInteractor()

    init {
        GlobalScope.launch(Dispatchers.IO) {
            accountListInteractor.subscribeChangeEquityForList()
        }
    }
}
