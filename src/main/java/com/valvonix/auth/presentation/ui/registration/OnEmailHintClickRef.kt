/*
 * Passes each email string it receives unchanged to RegistrationScreenVM.onEmailHintClick as a
 * plain function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnEmailHintClickRef(private val vm: RegistrationScreenVM) : (String) -> Unit {
    override fun invoke(email: String) = vm.onEmailHintClick(email = email)
}
