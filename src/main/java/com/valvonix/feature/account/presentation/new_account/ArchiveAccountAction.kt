/*
 * Zero-argument callback that forwards an archive-account click to the view model.
 */
package com.valvonix.feature.account.presentation.new_account

class ArchiveAccountAction(
    private val vm: AccountScreenVM
) : () -> Unit {
    override fun invoke() {
        vm.onClickArchiveAccount()
    }
}
