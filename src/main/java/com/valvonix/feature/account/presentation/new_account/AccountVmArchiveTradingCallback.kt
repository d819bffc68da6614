/*
 * Callback that refreshes data by calling getAccountList on the view model each time it runs.
 */
package com.valvonix.feature.account.presentation.new_account

internal class AccountVmArchiveTradingCallback(private val vm: AccountVm) : (() -> Unit) {
    override fun invoke() {
        vm.getAccountList()
    }
}
