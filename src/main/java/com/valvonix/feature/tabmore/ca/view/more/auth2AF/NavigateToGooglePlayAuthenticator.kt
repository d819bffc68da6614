/*
 * Click handler that asks the screen's navigation callback to open the Google Play Authenticator
 * destination.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

private class NavigateToGooglePlayAuthenticator(
    private val onNavigate: (TwoFactorAuthNavigate) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        this.onNavigate.invoke(TwoFactorAuthNavigate.OpenGooglePlayAuthenticator)
    }
}
