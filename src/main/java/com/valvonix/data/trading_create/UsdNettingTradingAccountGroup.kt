/*
 * USD netting groups cover only standard and ECN accounts, in RU and ENG variants, and each sits
 * under real\.
 */
package com.valvonix.data.trading_create

enum class UsdNettingTradingAccountGroup(override val value: String): ITradingAccountGroup {
    RU_STANDARD("real\\DIRNGUSDRUM50R"),
    RU_ECN("real\\ECNNGUSDRUM50R"),

    ENG_STANDARD("real\\DIRNGUSDENM50R"),
    ENG_ECN("real\\ECNNGUSDENM50R");
}
