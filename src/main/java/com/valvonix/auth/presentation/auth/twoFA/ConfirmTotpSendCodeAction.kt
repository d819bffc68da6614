/*
 * Takes no arguments and forwards its captured button state, view state, coroutine scope, view
 * model, bearer and code state to sendCodeTwoAf. A click therefore starts the same submission as
 * the keyboard action in ConfirmTotpKeyboardAction.
 */
package com.valvonix.auth.presentation.auth.twoFA

import androidx.compose.runtime.MutableState
import com.valvonix.feature.common.presentation.ui.ButtonWithSkeletonState
import kotlinx.coroutines.CoroutineScope

internal class ConfirmTotpSendCodeAction(
    private val btnEnabledState: MutableState<ButtonWithSkeletonState>,
    private val viewStateScreen: MutableState<AuthTwoFAView.ViewState>,
    private val cScope: CoroutineScope,
    private val vm: AuthTwoFAVM,
    private val bearer: String,
    private val codeValueState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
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
