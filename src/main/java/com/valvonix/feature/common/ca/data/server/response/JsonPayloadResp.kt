/*
 * Gson maps the JWT claims jti, sub and exp onto non-null fields; exp is an Int.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class JsonPayloadResp(
    @SerializedName("jti")
    val jti: String,
    @SerializedName("sub")
    val sub: String,
    @SerializedName("exp")
    val exp: Int
)
