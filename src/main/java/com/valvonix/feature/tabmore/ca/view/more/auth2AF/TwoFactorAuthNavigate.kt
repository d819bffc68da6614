/*
 * Two navigation outcomes: Back, or opening Google Play Authenticator.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

enum class TwoFactorAuthNavigate {
    Back,
    OpenGooglePlayAuthenticator
}
