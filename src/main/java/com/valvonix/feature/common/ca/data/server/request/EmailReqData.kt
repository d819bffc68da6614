/*
 * Payload inside EmailReq, pairing an OrderType tag with the email attributes.
 */
package com.valvonix.feature.common.ca.data.server.request

data class EmailReqData(
    val type: OrderType,
    val attributes: EmailReqAttributes,
)
