/*
 * A sealed set of login events that a view model emits; only the TOTP event carries data, a bearer
 * string.
 */
package com.valvonix.auth.presentation.auth.login

import com.valvonix.core.unclassifiedcommonmodels.ViewModelEvent

sealed class Event: ViewModelEvent() {
    object OpenPinScreen : Event()
    data class TwoAFTotpRequired(val bearer: String) : Event()

    object PinCodeCreated: Event()

    object PinCodeCreationFailed: Event()
}
