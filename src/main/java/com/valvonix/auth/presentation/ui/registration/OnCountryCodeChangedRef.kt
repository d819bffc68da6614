/*
 * Passes each country code string unchanged to RegistrationScreenVM.onCountryCodeChanged as its
 * named code argument.
 */
package com.valvonix.auth.presentation.ui.registration

internal class OnCountryCodeChangedRef(private val vm: RegistrationScreenVM) : (String) -> Unit {
    override fun invoke(code: String) = vm.onCountryCodeChanged(code = code)
}
