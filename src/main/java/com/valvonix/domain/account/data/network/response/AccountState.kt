/*
 * Pairs an account login with its equity, both held as text.
 */
package com.valvonix.domain.account.data.network.response

data class AccountState(
    val login: String,
    val equity: String
)
