/*
 * Holds one created trading resource, split into its type, id, attributes and links.
 */
package com.valvonix.feature.common.ca.data.server.response

data class TradingCreateDataResp(
    val type: String,
    val id: String,
    val attributes: TradingCreateAttrResp,
    val links: TradingCreateLinksResp,
)
