/*
 * Wraps RegistrationScreenVM.onClickGoogleSSO as a no-argument function object that forwards each
 * call.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnClickGoogleSSORef(private val vm: RegistrationScreenVM) : () -> Unit {
    override fun invoke() = vm.onClickGoogleSSO()
}
