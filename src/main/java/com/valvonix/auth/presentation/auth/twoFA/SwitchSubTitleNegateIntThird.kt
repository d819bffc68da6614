/*
 * Returns the negation of its Int argument; zero stays zero.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object SwitchSubTitleNegateIntThird : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return -value
    }
}
