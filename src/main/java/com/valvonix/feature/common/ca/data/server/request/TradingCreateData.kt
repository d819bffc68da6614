/*
 * Type defaults to CREATE_TRADING_ACCOUNT, so callers need pass only attributes.
 */
package com.valvonix.feature.common.ca.data.server.request

data class TradingCreateData(
    val type: TradingCreateType = TradingCreateType.CREATE_TRADING_ACCOUNT,
    val attributes: TradingCreateAttr
)
