/*
 * Returns the negation of its Int argument, so -3 becomes 3.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object ConfirmTotpNegateIntThird : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
