/*
 * Holds a record count and a page count, both as 64-bit longs.
 */
package com.valvonix.domain.account.data.network.response

data class Total(
    val records: Long,
    val page: Long,
)
