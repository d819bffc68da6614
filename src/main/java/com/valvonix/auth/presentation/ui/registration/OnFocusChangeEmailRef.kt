/*
 * Passes each focus Boolean it receives unchanged to RegistrationScreenVM.onFocusChangeEmail as a
 * function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnFocusChangeEmailRef(private val vm: RegistrationScreenVM) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) = vm.onFocusChangeEmail(focused)
}
