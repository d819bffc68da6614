/*
 * Pairs an OrderType, such as EMAIL, with the user uid and email attributes.
 */
package com.valvonix.server.request

data class EmailReqData(
    val type: OrderType,
    val attributes: EmailReqAttributes
)
