/*
 * USD counterpart of the EUR groups, covering RU and ENG standard, fixed and ECN accounts, each as
 * a real\ path.
 */
package com.valvonix.data.trading_create

enum class UsdTradingAccountGroup(override val value: String): ITradingAccountGroup {
    RU_STANDARD("real\\DIRNOUSDRUM50R"),
    RU_FIXED("real\\CLAHGUSDRUM50R"),
    RU_ECN("real\\ECNNOUSDRUM50R"),

    ENG_STANDARD("real\\DIRNOUSDENM50R"),
    ENG_FIXED("real\\CLAHGUSDENM50R"),
    ENG_ECN("real\\ECNNOUSDENM50R");
}
