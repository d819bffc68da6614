/*
 * Holds a page of account operations with its pagination and meta blocks.
 */
package com.valvonix.domain.account.data.network.response

data class AccountOperationResponse(
    val data: List<AccountOperation>,
    val pagination: Pagination,
    val meta: Meta
)
