/*
 * Returns the negation of its Int argument, so 1 becomes -1.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object SwitchSubTitleNegateIntSecond : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
