/*
 * Carries the netting flag that an account group attribute holds as its options.
 */
package com.valvonix.domain.account.data

data class AccountGroupOption(
    val netting: Boolean
)
