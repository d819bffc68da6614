/*
 * Zero-argument callback that forwards a copy-account-number click to the view model.
 */
package com.valvonix.feature.account.presentation.new_account

class CopyAccountNumberAction(
    private val vm: AccountScreenVM
) : () -> Unit {
    override fun invoke() {
        vm.onClickCopyAccountNumber()
    }
}
