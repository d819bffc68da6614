/*
 * Each orders-list row is either a wrapped order or a formatted date header that can be
 * top-padded.
 */
package com.valvonix.domain.agora.entity

sealed class OrdersListItem {
    data class Item(
        val order: Order
    ) : OrdersListItem()
    data class Header(
        val createdFormatted: String,
        val isNeedTopPadding: Boolean,
    ) : OrdersListItem()
}
