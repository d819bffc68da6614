/*
 * Zero-argument callback that forwards a change-password click to the view model.
 */
package com.valvonix.feature.account.presentation.new_account

class ChangePasswordAction(
    private val vm: AccountScreenVM
) : () -> Unit {
    override fun invoke() {
        vm.onClickChangePassword()
    }
}
