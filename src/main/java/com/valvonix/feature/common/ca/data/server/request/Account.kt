/*
 * Request fragment that names the trading platform for an account.
 */
package com.valvonix.feature.common.ca.data.server.request

data class Account(
    val platform: TradingPlatform,
)
