/*
 * Passes each string it receives unchanged to RegistrationScreenVM.onChangeLastName as a plain
 * function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnChangeLastNameRef(private val vm: RegistrationScreenVM) : (String) -> Unit {
    override fun invoke(value: String) = vm.onChangeLastName(value)
}
