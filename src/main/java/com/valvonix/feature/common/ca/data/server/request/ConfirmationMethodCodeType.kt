/*
 * Confirmation methods where each label equals its Gson name; several constants share a name, so
 * JSON only carries "call", "sms", "none" or "loading".
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

enum class ConfirmationMethodCodeType(val label: String) {
    /**
     * BEFORE_SMS is sent as "call", while BEFORE_CALL is sent as "sms".
     */
    @SerializedName("call") BEFORE_SMS("call"),
    @SerializedName("sms") SMS("sms"),
    @SerializedName("sms") BEFORE_CALL("sms"),
    @SerializedName("call") CALL("call"),
    @SerializedName("none") NONE("none"),
    @SerializedName("loading") LOADING("loading"),
    @SerializedName("sms") NONE_SMS("sms"),
    @SerializedName("call") NONE_CALL("call")
}
