/*
 * Wraps the view model's PIN-change handler as a function taking the Int-to-String map.
 */
package com.valvonix.feature.mfa.presentation.ui.main

private class ChangePinAction(
    private val vm: MfaScreenVM,
) : (Map<Int, String>) -> Unit {
    override fun invoke(pins: Map<Int, String>) = vm.onChangePin(pins)
}
