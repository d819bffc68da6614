/*
 * Forwards true emissions to the view model's after-deposit bottom sheet; false emissions do
 * nothing.
 */
package com.valvonix.feature.home.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class AfterDepositCollector(
    private val vm: HomeScreenVM
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        vm.showBottomSheetAfterDeposit()
    }
}
