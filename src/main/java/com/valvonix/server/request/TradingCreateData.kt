/*
 * Holds the trading-account creation payload, whose type defaults to CREATE_TRADING_ACCOUNT.
 */
package com.valvonix.server.request

data class TradingCreateData(val type: TradingCreateType = TradingCreateType.CREATE_TRADING_ACCOUNT, val attributes: TradingCreateAttr)
