/*
 * Middle layer of the trading account response, holding only its attributes.
 */
package com.valvonix.feature.common.ca.data.server.response

data class TradingAccountsRespData(
    val attributes: TradingAccountsRespAttributes,
)
