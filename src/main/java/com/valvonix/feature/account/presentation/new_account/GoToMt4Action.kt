/*
 * Zero-argument callback that forwards a go-to-MT4 click to the view model.
 */
package com.valvonix.feature.account.presentation.new_account

class GoToMt4Action(
    private val vm: AccountScreenVM
) : () -> Unit {
    override fun invoke() {
        vm.onClickGoToMt4()
    }
}
