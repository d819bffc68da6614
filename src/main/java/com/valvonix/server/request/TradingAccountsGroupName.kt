/*
 * Maps each trading account group to the name string it sends to the server.
 */
package com.valvonix.server.request

enum class TradingAccountsGroupName(val value: String) {
    /**
     * The doubled backslash is a Kotlin escape, so each value holds one backslash after its real
     * or demo prefix.
     */
    REAL_RU("real\\DIRNOUSDRUM50R"),
    REAL("real\\DIRNOUSDENM50R"),
    DEMO_RU("demo\\DIRHGUSDRUM50D"),
    DEMO("demo\\DIRHGUSDENM50D")
}
