/*
 * Enumerates account types, each carrying a displayedName string alongside its constant.
 */
package com.valvonix.data.enums

enum class AccountType(val displayedName: String) {
    STANDARD("Standard"),
    FIXED("Fixed"),
    BITCOIN("Bitcoin"),
    ECN("ECN"),
    INSTITUTIONAL("Institutional"),
    WALLET_CLIENT("walletClient"),
    UNKNOWN("")
}
