/*
 * Wraps trading account request data under a top-level data key.
 */
package com.valvonix.feature.common.ca.data.server.request

data class TradingAccountsReq (
    val data: TradingAccountsReqData
)
