/*
 * Returns the negation of its Int argument, so 7 becomes -7.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object HintNegateInt : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
