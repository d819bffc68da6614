/*
 * Wraps the view model's PIN-entry handler as a function taking the entered string.
 */
package com.valvonix.feature.mfa.presentation.ui.main

private class PinEnterAction(
    private val vm: MfaScreenVM,
) : (String) -> Unit {
    override fun invoke(pin: String) = vm.onPinEnter(pin)
}
