/*
 * Middle layer of the trading creation response: type and id beside the nested attributes.
 */
package com.valvonix.domain.profile.repository.model.response

data class TradingCreateDataResp(val type: String,
                                 val id: String,
                                 val attributes: TradingCreateAttrResp)
