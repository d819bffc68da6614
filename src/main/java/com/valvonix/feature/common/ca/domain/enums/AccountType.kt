/*
 * Account types, each with a display label; UNKNOWN carries an empty label.
 */
package com.valvonix.feature.common.ca.domain.enums

enum class AccountType(val displayedName: String) {
    STANDARD("Standard"),
    FIXED("Fixed"),
    BITCOIN("Bitcoin"),
    ECN("ECN"),
    INSTITUTIONAL("Institutional"),
    WALLET_CLIENT("walletClient"),
    UNKNOWN("")
}
