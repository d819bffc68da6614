/*
 * Pin screen events built on ViewModelEvent. Only PinCreated carries data, the newly entered pin;
 * the other five are stateless singletons.
 */
package com.valvonix.auth.presentation.pin

import com.valvonix.core.unclassifiedcommonmodels.ViewModelEvent

sealed class Event : ViewModelEvent() {

    data class PinCreated(val newPin: String) : Event()

    object PinConfirmed : Event()

    object ShowPinSuccess : Event()

    /**
     *  When pin verification success
     */
    object PinVerified : Event()

    object PinVerificationFailed : Event()

    object LoggedOut : Event()

}
