/*
 * Supplies the account wallet as a suspend block with a CoroutineScope receiver.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.common.ca.data.server.response.AccountWalletModel
import kotlinx.coroutines.CoroutineScope

internal class AccountVmWalletLoader(private val vm: AccountVm) : (suspend CoroutineScope.() -> AccountWalletModel) {
    /**
     * The result comes directly from the view model's interactor, and the scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): AccountWalletModel = vm.mainInteractor.getAccountWallet()
}
