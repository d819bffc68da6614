/*
 * Pairs a list of order records with their prev and next links.
 */
package com.valvonix.domain.agora.repository.model

data class OrdersResponse(
    val data: List<OrdersResponseData>,
    val links: OrdersResponseLinks
)
