/*
 * Sealed set of registration events: main screen, demo trading at a URL, PIN setup.
 */
package com.valvonix.auth.presentation.registration

sealed class RegistrationScreenEvent {
    object OpenMainScreen : RegistrationScreenEvent()
    data class OpenDemoTrading(val url: String) : RegistrationScreenEvent()
    object OpenSetPinCodeScreen : RegistrationScreenEvent()
}
