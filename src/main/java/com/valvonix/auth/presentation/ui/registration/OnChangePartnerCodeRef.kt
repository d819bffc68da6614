/*
 * Passes each string it receives unchanged to RegistrationScreenVM.onChangePartnerCode as a plain
 * function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnChangePartnerCodeRef(private val vm: RegistrationScreenVM) : (String) -> Unit {
    override fun invoke(value: String) = vm.onChangePartnerCode(value)
}
