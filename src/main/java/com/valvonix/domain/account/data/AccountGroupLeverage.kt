/*
 * Holds one leverage value and whether it is available.
 */
package com.valvonix.domain.account.data

data class AccountGroupLeverage (
    val leverage: Int,
    val available: Boolean
)
