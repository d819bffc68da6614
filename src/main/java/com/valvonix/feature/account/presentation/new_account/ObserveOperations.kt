/*
 * Feeds each operation list for the pair's first value into the history state. A newer list
 * cancels an update that has not finished.
 */
package com.valvonix.feature.account.presentation.new_account

import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeOperations(initialAccount: Pair<String, String>, vm: AccountScreenVM) {
    vm.accountOperationInteractor.getAccountOperationsFlow(initialAccount.first)
        .collectLatest { operation -> updateOperationHistory(operation, vm) }
}
