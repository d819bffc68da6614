/*
 * Maps RU and ENG standard, fixed and ECN EUR accounts to group paths; the doubled backslash
 * yields one literal backslash after "real".
 */
package com.valvonix.data.trading_create

enum class EurTradingAccountGroup(override val value: String): ITradingAccountGroup {
    RU_STANDARD("real\\DIRNOEURRUM50R"),
    RU_FIXED("real\\CLAHGEURRUM50R"),
    RU_ECN("real\\ECNNOEURRUM50R"),

    ENG_STANDARD("real\\DIRNOEURENM50R"),
    ENG_FIXED("real\\CLAHGEURENM50R"),
    ENG_ECN("real\\ECNNOEURENM50R");
}
