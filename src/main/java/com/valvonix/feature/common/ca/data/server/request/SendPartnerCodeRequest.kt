/*
 * Request body that nests the partner code as data.attributes.code, with data.type supplied by the
 * caller.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName

data class SendPartnerCodeRequest(@SerializedName("data") val data: Data) {
    data class Data(
        @SerializedName("type") val type: String,
        @SerializedName("attributes") val attributes: Code,
    ) {
        data class Code(@SerializedName("code") val code: String)
    }
}
