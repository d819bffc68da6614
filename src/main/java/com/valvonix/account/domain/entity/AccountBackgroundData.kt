/*
 * Pairs big and small icon resources with an optional background color.
 */
package com.valvonix.account.domain.entity

internal data class AccountBackgroundData(
    val backgroundIconBig: Int,
    val backgroundIconSmall: Int,
    val backgroundColor: Long?,
)
