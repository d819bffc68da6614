/*
 * Real account request data; type defaults to CREATE_TRADING_ACCOUNT and attributes are required.
 */
package com.valvonix.domain.profile.repository.model.request

data class TradingRealCreateData(
    val type: TradingRealCreateType = TradingRealCreateType.CREATE_TRADING_ACCOUNT,
    val attributes: TradingRealCreateAttr
)
