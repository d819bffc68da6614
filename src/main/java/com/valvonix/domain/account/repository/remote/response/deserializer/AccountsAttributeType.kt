/*
 * Maps each accounts attribute type to the string that tags it.
 */
package com.valvonix.domain.account.repository.remote.response.deserializer

enum class AccountsAttributeType(val value: String) {
    TradingAccounts("trading_accounts"),
    DemoAccounts("demo_accounts"),
    Wallet("wallets")
}
