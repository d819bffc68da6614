/*
 * Lists the account types, each paired with a readable description string.
 */
package com.valvonix.data.trading_create

enum class TradingAccountType(val description: String) {
    STANDARD("Standard"),

    FIXED("Fixed"),

    ECN("ECN"),

    CRYPTO("Crypto")
}
