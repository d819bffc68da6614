/*
 * Gson request body that asks for a one-time code to be sent; type and delivery method are nested
 * under the data and attributes JSON keys.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class SendConfirmationSendOtp(
    @SerializedName("data")
    val data: Data
){
    data class Data (
        @SerializedName("type")
        val type: String,
        @SerializedName("attributes")
        val attr: Attributes
    )

    data class Attributes (
        @SerializedName("delivery_method")
        val method: String
    )

    companion object {
        /**
         * Ready-made body with type sensitive_actions and delivery method sms; every caller shares
         * this one immutable instance.
         */
        val attrMethodSms = SendConfirmationSendOtp(
            data = Data(
                type = "sensitive_actions",
                attr = Attributes("sms")
            )
        )
    }
}
