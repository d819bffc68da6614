/*
 * Returns the negation of its Int argument; -Int.MIN_VALUE wraps to Int.MIN_VALUE.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object ConfirmTotpNegateInt : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
