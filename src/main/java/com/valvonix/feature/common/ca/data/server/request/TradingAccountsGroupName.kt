/*
 * Gives each group its name string; the source's doubled backslash is a single backslash.
 */
package com.valvonix.feature.common.ca.data.server.request

enum class TradingAccountsGroupName(val value: String) {

    REAL_RU("real\\DIRNOUSDRUM50R"),
    REAL("real\\DIRNOUSDENM50R"),
    DEMO_RU("demo\\DIRHGUSDRUM50D"),
    DEMO("demo\\DIRHGUSDENM50D")

}
