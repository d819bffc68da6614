/*
 * Wraps the trading password payload in a single data field.
 */
package com.valvonix.domain.auth.repository.model.response

data class TradingPasswordResp(
    val data: TradingPasswordRespData,
)
