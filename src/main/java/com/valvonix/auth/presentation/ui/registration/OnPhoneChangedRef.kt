/*
 * Passes the phone string and focus Boolean, in that order, unchanged to
 * RegistrationScreenVM.onPhoneChanged.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnPhoneChangedRef(private val vm: RegistrationScreenVM) : (String, Boolean) -> Unit {
    override fun invoke(phone: String, focused: Boolean) = vm.onPhoneChanged(phone, focused)
}
