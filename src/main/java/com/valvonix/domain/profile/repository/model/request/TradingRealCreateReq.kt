/*
 * Request body that nests the trading account creation payload under a single data field.
 */
package com.valvonix.domain.profile.repository.model.request

data class TradingRealCreateReq(
    val data: TradingRealCreateData
)
