/*
 * Pairs an order type with phone attributes to form the data object of a phone creation request.
 */
package com.valvonix.server.request

data class PhoneData(
    val type: OrderType,
    val attributes: PhoneAttributes
)
