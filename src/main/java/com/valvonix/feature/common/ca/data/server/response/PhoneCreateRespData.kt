/*
 * Wraps a created phone record's type and id with its parsed attributes.
 */
package com.valvonix.feature.common.ca.data.server.response

data class PhoneCreateRespData(
    val type: String,
    val id: String,
    val attributes: PhoneCreateRespAttributes,
)
