/*
 * Holds the jti, sub and exp values from a JSON payload, with exp read as an Int.
 */
package com.valvonix.server.response

import com.google.gson.annotations.SerializedName

data class JsonPayloadResp(
    @SerializedName("jti") val jti: String,
    @SerializedName("sub") val sub: String,
    @SerializedName("exp") val exp: Int)
