/*
 * Turns a changed trading password into a navigation event sent through the view model.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.common.ca.domain.model.TradingPassword

internal class AccountVmChangeTradingPasswordCallback(private val vm: AccountVm) :
    ((TradingPassword) -> Unit) {
    override fun invoke(it: TradingPassword) {
        // The password is passed on unchanged inside the event.
        vm.navigateTo(NavigateEvent.ShowRegisterAlertAfterChangePassword(it))
    }
}
