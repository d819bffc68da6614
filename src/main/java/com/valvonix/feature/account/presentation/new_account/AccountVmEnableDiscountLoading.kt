/*
 * Sets the enable-discount state to Loading, as a suspend block with a CoroutineScope receiver.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.account.presentation.new_account.view.EnableDiscountVS
import kotlinx.coroutines.CoroutineScope

internal class AccountVmEnableDiscountLoading(private val vm: AccountVm) :
    (suspend CoroutineScope.() -> Unit) {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is not used.
        vm.enableDiscount.value = EnableDiscountVS.Loading
    }
}
