/*
 * Top-level email request body that nests its payload under a data field.
 */
package com.valvonix.server.request

data class EmailReq(
    val data: EmailReqData
)
