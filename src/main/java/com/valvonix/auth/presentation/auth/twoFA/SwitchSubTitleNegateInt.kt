/*
 * Returns the negation of its Int argument, so 9 becomes -9.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object SwitchSubTitleNegateInt : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
