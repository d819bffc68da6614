/*
 * Collects a nullable boolean flow and, on each true value, refreshes account data in the view
 * model.
 */
package com.valvonix.feature.account.presentation.new_account

import kotlinx.coroutines.flow.FlowCollector

internal class AccountVmBooleanCollector(private val vm: AccountVm) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // False and null emissions do nothing.
        if (value == true) {
            vm.getAccountList()
            vm.isVisibleWithdrawalContainer()
        }
    }
}
