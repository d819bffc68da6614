/*
 * Payload inside PhoneConfirmReq, pairing a ConfirmType tag with PhoneConfirmAttributes for
 * serialization.
 */
package com.valvonix.feature.common.ca.data.server.request

data class PhoneConfirmData(
    val type: ConfirmType,
    val attributes: PhoneConfirmAttributes,
)
