/*
 * Order kinds, each carrying a string key.
 */
package com.valvonix.domain.user.domain.entity

/**
 * For example, PHONE.value is "phone_orders".
 */
enum class OrderType(val value: String) {
    EMAIL("email_orders"),
    PHONE("phone_orders"),
    DOCUMENT("document_orders"),
}
