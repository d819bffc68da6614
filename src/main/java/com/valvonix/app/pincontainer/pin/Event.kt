/*
 * A closed set of outcomes a PIN screen can emit. Only PinCreated carries data: the new PIN.
 */
package com.valvonix.app.pincontainer.pin

import com.valvonix.unclassifiedcommonmodels.ViewModelEvent

sealed class Event : ViewModelEvent() {
    data class PinCreated(val newPin: String) : Event()
    object PinConfirmed : Event()
    object PinVerified : Event()
    object PinVerificationFailed : Event()
    object LoggedOut : Event()
}
