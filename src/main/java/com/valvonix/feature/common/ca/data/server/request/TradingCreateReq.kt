/*
 * Wraps trading account creation data under a top-level data key.
 */
package com.valvonix.feature.common.ca.data.server.request

data class TradingCreateReq(
    val data: TradingCreateData
)
