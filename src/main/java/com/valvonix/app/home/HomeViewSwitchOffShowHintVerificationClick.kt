/*
 * Serves as a click callback that forwards to DialogHintVM.switchOffShowHintVerification and holds
 * only the view model.
 */
package com.valvonix.app.home

import com.valvonix.hint.view.DialogHintVM

internal class HomeViewSwitchOffShowHintVerificationClick(private val vm: DialogHintVM) : Function0<Unit> {
    override fun invoke() = vm.switchOffShowHintVerification()
}
