/*
 * Navigation requests from registration; only OpenDemoTrading carries data, the url to open.
 */
package com.valvonix.app.demoregistration

//events for Interacting with activity
sealed class RegistrationScreenEvent{
    object OpenSetPinCodeScreen: RegistrationScreenEvent()
    object OpenMainScreen: RegistrationScreenEvent()
    data class OpenDemoTrading(val url: String): RegistrationScreenEvent()
}
