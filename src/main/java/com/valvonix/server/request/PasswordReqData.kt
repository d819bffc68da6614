/*
 * Pairs a UserTypeRequest type with PasswordReqAttributes as the payload of PasswordReq.
 */
package com.valvonix.server.request

data class PasswordReqData(
    val type: UserTypeRequest,
    val attributes: PasswordReqAttributes
)
