/*
 * Maps RUB account types to group codes; there are only RU variants and no ENG entries.
 */
package com.valvonix.data.trading_create

enum class RubNettingTradingAccountGroupMT4(override val value: String): ITradingAccountGroup {
    RU_ECN("ECNNORUBRUM40R"),
    RU_STANDARD_MARKET("DIRMARUBRUM40R"),
    RU_STANDARD("DIRNORUBRUM40R"),
    RU_FIXED("CLANORUBRUM40R")
}
