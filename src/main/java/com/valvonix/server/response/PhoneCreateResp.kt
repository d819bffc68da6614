/*
 * Wraps the created phone details under a single non-null data field.
 */
package com.valvonix.server.response

data class PhoneCreateResp(
    val data: PhoneCreateRespData
)
