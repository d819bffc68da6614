/*
 * Response wrapper holding one PhoneCreateRespData under its data field.
 */
package com.valvonix.feature.common.ca.data.server.response

data class PhoneCreateResp(
    val data: PhoneCreateRespData,
)
