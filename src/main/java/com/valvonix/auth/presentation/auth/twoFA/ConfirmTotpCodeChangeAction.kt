/*
 * Handles each edit of the two-factor code field. It clips the input to the maximum length and
 * stores it in the shared code state. It enables the button only when checkVerificationCode
 * accepts the clipped value, and resets the error flag to false on every edit.
 */
package com.valvonix.auth.presentation.auth.twoFA

import androidx.compose.runtime.MutableState
import com.valvonix.feature.common.presentation.ui.ButtonWithSkeletonState

internal class ConfirmTotpCodeChangeAction(
    private val maxCodeTwoFaSize: Int,
    private val btnEnabledState: MutableState<ButtonWithSkeletonState>,
    private val isErrorState: MutableState<Boolean>,
    private val codeValueState: MutableState<String>,
    private val minCodeTwoFaSize: Int,
) : (String) -> String {
    override fun invoke(txt: String): String {
        val tempCodeValue: String =
            if (txt.length > maxCodeTwoFaSize) {
                // For example, with a maximum of 6, typing "1234567" stores and returns "123456".
                txt.substring(0, maxCodeTwoFaSize)
            } else {
                txt
            }
        codeValueState.value = tempCodeValue

        if (
            checkVerificationCode(minCodeTwoFaSize, maxCodeTwoFaSize, tempCodeValue)
        ) {
            btnEnabledState.value = ButtonWithSkeletonState.ENABLED
        } else {
            btnEnabledState.value = ButtonWithSkeletonState.DISABLED
        }

        isErrorState.value = false

        return tempCodeValue
    }
}
