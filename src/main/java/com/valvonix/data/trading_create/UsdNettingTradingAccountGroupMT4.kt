/*
 * Maps USD account types to plain group names; each ENG name is the RU name with an _en suffix,
 * for example Classic and Classic_en.
 */
package com.valvonix.data.trading_create

enum class UsdNettingTradingAccountGroupMT4(override val value: String): ITradingAccountGroup {
    RU_STANDARD("real"),
    RU_ECN("NDDpro"),
    RU_STANDARD_MARKET("DirectMarket"),
    RU_FIXED("Classic"),

    ENG_STANDARD("real_en"),
    ENG_ECN("NDDpro_en"),
    ENG_STANDARD_MARKET("DirectMarket_en"),
    ENG_FIXED("Classic_en");
}
