/*
 * Events the phone confirmation screen reacts to; the only one clears the code input.
 */
package com.valvonix.feature.profile.ca.view.phoneconfirm

sealed class PhoneConfirmScreenEvent {
    object ClearCodeInput : PhoneConfirmScreenEvent()
}
