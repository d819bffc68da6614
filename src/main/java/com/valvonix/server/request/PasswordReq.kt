/*
 * Top-level password request body that nests its payload under a data field.
 */
package com.valvonix.server.request

data class PasswordReq(
    val data: PasswordReqData
)
