/*
 * Holds one compile-time constant, countVerificationItems, fixed at 3.
 */
package com.valvonix.util

object Constance {
    const val countVerificationItems = 3
}
