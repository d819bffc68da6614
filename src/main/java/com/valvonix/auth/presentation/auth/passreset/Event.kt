/*
 * Event that PassResetVM sends when the reset dialog is confirmed or dismissed.
 */
package com.valvonix.auth.presentation.auth.passreset

import com.valvonix.core.unclassifiedcommonmodels.ViewModelEvent

sealed class Event : ViewModelEvent() {
    object PassReset : Event()
}
