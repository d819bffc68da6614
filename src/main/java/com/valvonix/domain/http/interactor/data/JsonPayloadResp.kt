/*
 * Gson deserialization target binding the JSON keys jti, sub and exp to typed properties.
 */
package com.valvonix.domain.http.interactor.data

import com.google.gson.annotations.SerializedName

data class JsonPayloadResp(
    @SerializedName("jti")
    val jti: String,
    @SerializedName("sub")
    val sub: String,
    @SerializedName("exp")
    val exp: Int,
)
