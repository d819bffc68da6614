/*
 * Zero-argument callback that forwards a change-leverage click to the view model.
 */
package com.valvonix.feature.account.presentation.new_account

class ChangeLeverageAction(
    private val vm: AccountScreenVM
) : () -> Unit {
    override fun invoke() {
        vm.onClickChangeLeverage()
    }
}
