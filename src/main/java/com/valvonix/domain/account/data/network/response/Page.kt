/*
 * Holds a page size and page number, both as 64-bit longs.
 */
package com.valvonix.domain.account.data.network.response

data class Page(
    val size: Long,
    val number: Long,
)
