/*
 * Returns its Int argument unchanged, as an (Int) -> Int function.
 */
package com.valvonix.auth.presentation.auth.twoFA

internal object HintIdentityInt : (Int) -> Int {
    override fun invoke(value: Int): Int {
        return value
    }
}
