/*
 * Passes each focus Boolean it receives unchanged to RegistrationScreenVM.onFocusChangeLastName as
 * a plain function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnFocusChangeLastNameRef(private val vm: RegistrationScreenVM) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) = vm.onFocusChangeLastName(focused)
}
