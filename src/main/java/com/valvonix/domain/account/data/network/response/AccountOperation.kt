/*
 * One account operation from the API: type tag, identifier and attributes.
 */
package com.valvonix.domain.account.data.network.response

data class AccountOperation(
    val type: String,
    val id: String,
    val attributes: Attributes
)
