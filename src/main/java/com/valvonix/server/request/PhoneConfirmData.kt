/*
 * Wraps a confirmation type and phone attributes as the payload of a phone confirmation request.
 */
package com.valvonix.server.request

data class PhoneConfirmData(
    val type: ConfirmType,
    val attributes: PhoneConfirmAttributes
)
