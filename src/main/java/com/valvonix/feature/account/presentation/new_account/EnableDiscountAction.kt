/*
 * Zero-argument callback that forwards an enable-discount click to the view model.
 */
package com.valvonix.feature.account.presentation.new_account

class EnableDiscountAction(
    private val vm: AccountScreenVM
) : () -> Unit {
    override fun invoke() {
        vm.onClickEnableDiscount()
    }
}
