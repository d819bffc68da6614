/*
 * Wraps one trading password record under a single data field.
 */
package com.valvonix.feature.common.ca.data.server.response

data class TradingPasswordResp(
    val data: TradingPasswordRespData,
)
