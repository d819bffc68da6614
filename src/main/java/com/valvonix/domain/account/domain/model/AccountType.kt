/*
 * Account kinds, each with a display label that can differ from its constant name, for example
 * BITCOIN shows Crypto.
 */
package com.valvonix.domain.account.domain.model

enum class AccountType(val displayedName: String) {
    STANDARD("Standard"),
    FIXED("Fixed"),
    BITCOIN("Crypto"),
    ZERO("Zero"),
    ECN("ECN"),
    INSTITUTIONAL("Institutional"),

    WALLET_CLIENT("walletClient"),
    UNKNOWN("")
}
