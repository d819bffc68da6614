/*
 * Gson fills jti, sub and exp from the JSON keys of the same names, with exp read as an Int.
 */
package com.valvonix.domain.http.domain.interactor.data

import com.google.gson.annotations.SerializedName

data class JsonPayloadResp(
    @SerializedName("jti")
    val jti: String,
    @SerializedName("sub")
    val sub: String,
    @SerializedName("exp")
    val exp: Int
)
