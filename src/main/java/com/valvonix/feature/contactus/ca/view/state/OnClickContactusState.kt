/*
 * Sealed set of click events from the contact screen, each carrying the number, account or address
 * its handler uses.
 */
package com.valvonix.feature.contactus.ca.view.state

sealed class OnClickContactusState {
    data class Call(val tel: String) : OnClickContactusState()
    data class MakeTelegram(val userAcc: String) : OnClickContactusState()
    data class MakeEmail(val email: String) : OnClickContactusState()
    data class MakeWhatsApp(val tel: String) : OnClickContactusState()
}
