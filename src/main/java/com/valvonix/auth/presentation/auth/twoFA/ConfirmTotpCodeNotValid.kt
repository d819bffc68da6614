/*
 * Inverts checkVerificationCode for the configured length bounds, so it returns true when a code
 * fails that check.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal class ConfirmTotpCodeNotValid(
    private val minCodeTwoFaSize: Int,
    private val maxCodeTwoFaSize: Int,
) : (String) -> Boolean {
    override fun invoke(code: String): Boolean {
        return !checkVerificationCode(
            minCodeTwoFaSize,
            maxCodeTwoFaSize,
            code,
        )
    }
}
