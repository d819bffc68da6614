/*
 * Wraps the created trading resource under a single data field.
 */
package com.valvonix.feature.common.ca.data.server.response

data class TradingCreateResp(
    val data: TradingCreateDataResp,
)
