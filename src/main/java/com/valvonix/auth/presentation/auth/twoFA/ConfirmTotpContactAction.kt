/*
 * Asks for navigation to the contact page through the supplied onNavigate callback.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal class ConfirmTotpContactAction(
    private val onNavigate: (AuthTwoFAView.NavigateState) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(AuthTwoFAView.NavigateState.CONTACT_PAGE)
    }
}
