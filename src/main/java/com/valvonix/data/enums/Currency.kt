/*
 * Currency codes, each carrying a displayedName that matches its constant except for UNKNOWN.
 */
package com.valvonix.data.enums

enum class Currency(val displayedName: String) {
    USD("USD"),
    EUR("EUR"),
    MBT("MBT"),
    RUB("RUB"),
    UNKNOWN("")
}
