/*
 * Maps EUR account types, in RU and ENG variants, to group codes; unlike EurTradingAccountGroup,
 * these values have no "real\" prefix.
 */
package com.valvonix.data.trading_create

enum class EurNettingTradingAccountGroupMT4(override val value: String): ITradingAccountGroup {
    RU_STANDARD("DIRNOEURRUM40R"),
    RU_ECN("ECNNOEURRUM40R"),
    RU_STANDARD_MARKET("DIRMAEURRUM40R"),
    RU_FIXED("CLANOEURRUM40R"),

    ENG_STANDARD("DIRNOEURENM40R"),
    ENG_ECN("ECNNOEURENM40R"),
    ENG_STANDARD_MARKET("DIRMAEURENM40R"),
    ENG_FIXED("CLANOEURENM40R");
}
