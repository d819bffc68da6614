/*
 * Pairs the trading accounts type with group attributes as request data.
 */
package com.valvonix.feature.common.ca.data.server.request

data class TradingAccountsReqData (

    val type: TradingAccountsType,
    val attributes: TradingAccountsReqAttributes

)
