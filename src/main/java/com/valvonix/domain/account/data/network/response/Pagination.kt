/*
 * Pairs a Total of record and page counts with the current Page.
 */
package com.valvonix.domain.account.data.network.response

data class Pagination(
    val total: Total,
    val page: Page,
)
