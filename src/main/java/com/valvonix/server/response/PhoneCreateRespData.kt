/*
 * Pairs a created phone's type and id with its nested attribute block.
 */
package com.valvonix.server.response

data class PhoneCreateRespData(
    val type: String,
    val id: String,
    val attributes: PhoneCreateRespAttributes,
)
