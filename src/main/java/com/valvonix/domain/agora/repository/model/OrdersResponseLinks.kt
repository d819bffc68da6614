/*
 * Holds the prev and next link strings, either of which may be null.
 */
package com.valvonix.domain.agora.repository.model

data class OrdersResponseLinks(
    val prev: String?,
    val next: String?
)
