/*
 * Passes each focus Boolean it receives unchanged to RegistrationScreenVM.onFocusChangeFirstName
 * as a plain function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnFocusChangeFirstNameRef(private val vm: RegistrationScreenVM) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) = vm.onFocusChangeFirstName(focused)
}
