/*
 * Returns the negation of its Int argument, so -2 becomes 2.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object HintNegateIntSecond : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
