/*
 * Adapts a keyboard action callback to sendCodeTwoAf. The KeyboardActionScope is not used. The
 * shared button state, screen view state, coroutine scope, view model, bearer string and code
 * state are passed through unchanged. Pressing the keyboard action therefore submits the code
 * exactly as ConfirmTotpSendCodeAction does.
 */
package com.valvonix.auth.presentation.auth.twoFA

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import com.valvonix.feature.common.presentation.ui.ButtonWithSkeletonState
import kotlinx.coroutines.CoroutineScope

internal class ConfirmTotpKeyboardAction(
    private val btnEnabledState: MutableState<ButtonWithSkeletonState>,
    private val viewStateScreen: MutableState<AuthTwoFAView.ViewState>,
    private val cScope: CoroutineScope,
    private val vm: AuthTwoFAVM,
    private val bearer: String,
    private val codeValueState: MutableState<String>,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        sendCodeTwoAf(
            btnEnabledState,
            viewStateScreen,
            cScope,
            vm,
            bearer,
            codeValueState,
        )
    }
}
