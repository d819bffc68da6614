/*
 * Carries the type, id, attributes and links of one password record.
 */
package com.valvonix.feature.common.ca.data.server.response

data class TradingPasswordRespData(
    val type: String,
    val id: String,
    val attributes: TradingPasswordRespAttr,
    val links: TradingPasswordRespLink,
)
