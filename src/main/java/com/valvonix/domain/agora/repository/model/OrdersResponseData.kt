/*
 * Wraps one order's attribute set together with its id and type strings.
 */
package com.valvonix.domain.agora.repository.model

data class OrdersResponseData(
    val id: String,
    val type: String,
    val attributes: OrdersResponseDataAttribute
)
