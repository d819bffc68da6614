/*
 * Asks for back navigation by passing BACK to the supplied onNavigate callback.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal class ScaffoldBackAction(
    private val onNavigate: (AuthTwoFAView.NavigateState) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onNavigate(AuthTwoFAView.NavigateState.BACK)
    }
}
