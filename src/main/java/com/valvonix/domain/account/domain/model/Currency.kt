/*
 * Supported currencies, each with its code text and display sign; MBT uses its code as its sign.
 */
package com.valvonix.domain.account.domain.model

enum class Currency(val displayedName: String, val sign: String) {
    USD("USD", "$"),
    EUR("EUR", "€"),
    MBT("MBT", "MBT"),
    RUB("RUB", "₽"),

    UNKNOWN("", "")
}
