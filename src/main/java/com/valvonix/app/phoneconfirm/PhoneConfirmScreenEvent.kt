/*
 * Screen events for phone confirmation; the only one clears the entered code.
 */
package com.valvonix.app.phoneconfirm

sealed class PhoneConfirmScreenEvent {
    object ClearCodeInput : PhoneConfirmScreenEvent()
}
