/*
 * Wraps RegistrationScreenVM.onAgreementCheck as a no-argument function object that forwards each
 * call.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnAgreementCheckRef(private val vm: RegistrationScreenVM) : () -> Unit {
    override fun invoke() = vm.onAgreementCheck()
}
