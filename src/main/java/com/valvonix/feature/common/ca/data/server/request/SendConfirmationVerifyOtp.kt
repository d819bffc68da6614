/*
 * Gson request body that submits a one-time code for checking, nested under the JSON keys data,
 * attributes and code.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class SendConfirmationVerifyOtp(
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
        @SerializedName("code")
        val code: String
    )

    companion object {
        /**
         * Builds a new body on each call that carries the given code with type sensitive_actions,
         * for example {"data":{"type":"sensitive_actions","attributes":{"code":"1234"}}}.
         */
        fun attrMethodCode(code: String) = SendConfirmationVerifyOtp(
            data = Data(
                type = "sensitive_actions",
                attr = Attributes(code)
            )
        )
    }
}
