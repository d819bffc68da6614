/*
 * Sets the shared screen view state to SEND_SMS_OTP_CODE. It sends nothing itself and only changes
 * that state.
 */
package com.valvonix.auth.presentation.auth.twoFA

import androidx.compose.runtime.MutableState

internal class HintSendSmsCodeAction(
    private val viewStateScreen: MutableState<AuthTwoFAView.ViewState>,
) : () -> Unit {
    override fun invoke() {
        viewStateScreen.value = AuthTwoFAView.ViewState.SEND_SMS_OTP_CODE
    }
}
