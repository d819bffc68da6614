/*
 * Passes each string it receives unchanged to RegistrationScreenVM.onChangeFirstName as a plain
 * function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnChangeFirstNameRef(private val vm: RegistrationScreenVM) : (String) -> Unit {
    override fun invoke(value: String) = vm.onChangeFirstName(value)
}
