/*
 * Runs after an archive request returns: it reloads accounts, starts loading operation history
 * from the reload callback, then chooses which account becomes current.
 */
package com.valvonix.feature.account.presentation.new_account

import retrofit2.Response

class ArchiveTradingAccountsLoader(
    private val vm: AccountScreenVM,
    private val accountIndex: Int
) {
    suspend operator fun invoke(
        response: Response<Unit>,
    ) {
        vm.accountListInteractor.getAccounts { startLoadingHistory(vm, it) }

        // Index -1 or 0 selects the first account; otherwise the second-to-last is chosen, e.g. 4
        // accounts give lastIndex 3, so index 2. An out-of-range index falls back to the wallet
        // id.
        val mostRecentAccountId = if (accountIndex == -1 || accountIndex == 0) 0 else {
            (vm.accountListInteractor.getAccountListFlow().value.lastIndex - 1)
        }.let {
            vm.accountListInteractor.getAccountListFlow().value.getOrNull(it)
        }?.id ?: vm.accountListInteractor.getAccountWalletFlow().value?.id

        // If neither an account nor a wallet id exists, the current account stays unchanged.
        if (mostRecentAccountId != null) {
            vm.currentAccountInteractor.setCurrentAccountId(mostRecentAccountId)
        }
    }

    companion object {
        fun startLoadingHistory(vm: AccountScreenVM, pair: Pair<*, *>) {
            vm.startLoadingAccountOperationHistory()
        }
    }
}
