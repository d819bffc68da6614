/*
 * Sets the shared screen view state to OPEN_CONTACT_PAGE rather than calling a navigation callback
 * directly.
 */
package com.valvonix.auth.presentation.auth.twoFA

import androidx.compose.runtime.MutableState

internal class HintOpenContactAction(
    private val viewStateScreen: MutableState<AuthTwoFAView.ViewState>,
) : () -> Unit {
    override fun invoke() {
        viewStateScreen.value = AuthTwoFAView.ViewState.OPEN_CONTACT_PAGE
    }
}
