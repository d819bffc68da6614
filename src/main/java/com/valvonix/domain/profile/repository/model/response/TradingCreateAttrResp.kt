/*
 * Holds the attributes of a trading creation response; Gson maps the uuid key onto id.
 */
package com.valvonix.domain.profile.repository.model.response

import com.google.gson.annotations.SerializedName

data class TradingCreateAttrResp(
    @SerializedName("uuid")
    val id: String,
    val login: Int,
    val password: String
)
