/*
 * Supported currencies with display code and sign; UNKNOWN has both empty.
 */
package com.valvonix.feature.common.ca.domain.enums

enum class Currency(val displayedName: String, val sign: String) {
    USD("USD", "$"),
    EUR("EUR", "€"),
    MBT("MBT", "MBT"),
    RUB("RUB", "₽"),
    UNKNOWN("", "")
}
