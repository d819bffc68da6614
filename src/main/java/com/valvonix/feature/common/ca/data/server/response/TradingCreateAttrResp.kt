/*
 * Gson reads the "uuid" key into id; login and password keep their property names.
 */
package com.valvonix.feature.common.ca.data.server.response

import com.google.gson.annotations.SerializedName

data class TradingCreateAttrResp(
    @SerializedName("uuid")
    val id: String,
    val login: Int,
    val password: String
)
