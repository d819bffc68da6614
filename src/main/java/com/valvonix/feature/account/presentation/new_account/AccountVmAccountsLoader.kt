/*
 * Supplies the account list as a suspend block run with a CoroutineScope receiver.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.common.ca.domain.model.AccountInfoModel
import kotlinx.coroutines.CoroutineScope

internal class AccountVmAccountsLoader(private val vm: AccountVm) :
    (suspend CoroutineScope.() -> List<AccountInfoModel>) {
    /**
     * The scope argument is not used, and the result comes straight from the view model's
     * interactor.
     */
    override suspend fun invoke(scope: CoroutineScope): List<AccountInfoModel> = vm.mainInteractor.getAccounts()
}
