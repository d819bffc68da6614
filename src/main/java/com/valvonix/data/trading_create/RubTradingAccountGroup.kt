/*
 * RUB account groups exist only in RU variants, and each value is a path that begins with real and
 * a backslash.
 */
package com.valvonix.data.trading_create

enum class RubTradingAccountGroup(override val value: String): ITradingAccountGroup {
    RU_STANDARD("real\\DIRNORUBRUM50R"),
    RU_FIXED("real\\CLAHGRUBRUM50R"),
    RU_ECN("real\\ECNNORUBRUM50R")
}
