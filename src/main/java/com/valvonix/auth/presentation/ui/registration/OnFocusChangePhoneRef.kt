/*
 * Passes each focus Boolean it receives unchanged to RegistrationScreenVM.onFocusChangePhone as a
 * function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnFocusChangePhoneRef(private val vm: RegistrationScreenVM) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) = vm.onFocusChangePhone(focused)
}
