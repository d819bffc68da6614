/*
 * Account list tabs, each matched by its string parameter.
 */
package com.valvonix.domain.coordinator.entity

enum class AccountListScreenTab(val paramName: String) {
    Wallet("wallet"),
    Trading("trading"),
    Copy("copy"),
    Demo("demo");

    companion object{
        fun find(value: String?) : AccountListScreenTab {
            // Null or unmatched values yield Wallet.
            return entries.find { it.paramName == value } ?: Wallet
        }
    }
}
