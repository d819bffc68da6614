/*
 * Passes each string it receives unchanged to RegistrationScreenVM.onChangeEmail as a plain
 * function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnChangeEmailRef(private val vm: RegistrationScreenVM) : (String) -> Unit {
    override fun invoke(value: String) = vm.onChangeEmail(value)
}
