/*
 * Single-value type tag that Gson writes as "send_confirmation_code" in ConfirmationCode.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

enum class ConfirmationCodeType {
    @SerializedName("send_confirmation_code")
    SEND_CONFIRMATION_CODE
}
