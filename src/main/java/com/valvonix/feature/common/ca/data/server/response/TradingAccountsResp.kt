/*
 * Outer envelope of the trading account response, holding one data object.
 */
package com.valvonix.feature.common.ca.data.server.response

data class TradingAccountsResp(
    val data: TradingAccountsRespData,
)
