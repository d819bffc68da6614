/*
 * Maps each order kind to its string key in value, for example "email_orders".
 */
package com.valvonix.feature.common.ca.domain.model

enum class OrderType(val value: String) {
    EMAIL("email_orders"),
    PHONE("phone_orders"),
    DOCUMENT("document_orders")
}
