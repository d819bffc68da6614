/*
 * Single-entry account group enum that maps CRYPTO to the value "Crypto".
 */
package com.valvonix.data.trading_create

enum class CryptoNettingTradingAccountGroupMT4(override val value: String): ITradingAccountGroup {
    CRYPTO("Crypto"),
}
