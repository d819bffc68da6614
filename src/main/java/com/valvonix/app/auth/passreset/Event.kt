/*
 * Signals the password-reset view once the user closes the success dialog.
 */
package com.valvonix.app.auth.passreset

import com.valvonix.unclassifiedcommonmodels.ViewModelEvent

internal sealed class Event : ViewModelEvent() {

    object PassReset : Event()

}
