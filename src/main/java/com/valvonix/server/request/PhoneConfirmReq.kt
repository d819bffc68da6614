/*
 * Top-level body for phone confirmation, which nests its whole payload under a single data key.
 */
package com.valvonix.server.request

data class PhoneConfirmReq(
    val data: PhoneConfirmData
)
