/*
 * Login events: open the PIN screen with a request code, or report the outcome of PIN creation.
 */
package com.valvonix.app.auth.login

import com.valvonix.unclassifiedcommonmodels.ViewModelEvent

internal sealed class Event : ViewModelEvent() {

    data class OpenPinScreen(val createPinRequestCode: Int) : Event()
    object PinCodeCreated : Event()
    object PinCodeCreationFailed : Event()

}
