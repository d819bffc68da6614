/*
 * Pairs a type and an id with the trading password attributes.
 */
package com.valvonix.domain.auth.repository.model.response

data class TradingPasswordRespData(
    val type: String,
    val id: String,
    val attributes: TradingPasswordRespAttr,
)
