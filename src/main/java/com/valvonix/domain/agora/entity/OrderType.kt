/*
 * Lists the order states, each paired with a lowercase string value.
 */
package com.valvonix.domain.agora.entity

enum class OrderType(val value: String) {
    CLOSED("closed"),
    OPEN("open")
}
