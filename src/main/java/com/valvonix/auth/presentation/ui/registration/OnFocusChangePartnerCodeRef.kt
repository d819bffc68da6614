/*
 * Passes each focus Boolean it receives unchanged to RegistrationScreenVM.onFocusChangePartnerCode
 * as a plain function.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnFocusChangePartnerCodeRef(private val vm: RegistrationScreenVM) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) = vm.onFocusChangePartnerCode(focused)
}
