/*
 * Three states: Default, Err without details, and Success carrying the resulting UserSession.
 */
package com.valvonix.auth.presentation.auth.twoFA

import com.valvonix.core.data.model.UserSession

sealed class SendCodeTwoAfState {
    object Err : SendCodeTwoAfState()
    data class Success(val user: UserSession) : SendCodeTwoAfState()
    object Default : SendCodeTwoAfState()
}
