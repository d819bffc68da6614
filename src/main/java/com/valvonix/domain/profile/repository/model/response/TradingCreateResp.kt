/*
 * Top level of the trading creation response, wrapping its single data object.
 */
package com.valvonix.domain.profile.repository.model.response

data class TradingCreateResp(val data: TradingCreateDataResp)
