/*
 * Returns the negation of its Int argument, so 5 becomes -5.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object ConfirmTotpNegateIntSecond : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
