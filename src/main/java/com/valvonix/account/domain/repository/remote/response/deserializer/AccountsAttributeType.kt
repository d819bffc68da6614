/*
 * Lists the JSON type strings that select an account attribute model.
 */
package com.valvonix.account.domain.repository.remote.response.deserializer

enum class AccountsAttributeType(val value: String) {
    TradingAccounts("trading_accounts"),
    DemoAccounts("demo_accounts"),
    Wallet("wallets")
}
