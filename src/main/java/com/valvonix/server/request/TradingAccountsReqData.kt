/*
 * Pairs the trading accounts type with the group name attributes to form the request data object.
 */
package com.valvonix.server.request

data class TradingAccountsReqData(
    val type: TradingAccountsType,
    val attributes: TradingAccountsReqAttributes
)
