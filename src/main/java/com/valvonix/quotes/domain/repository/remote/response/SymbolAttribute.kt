/*
 * Gson model for a symbol's display data: name, description and an icon URL read from "icon_url".
 */
package com.valvonix.quotes.domain.repository.remote.response

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class SymbolAttribute(
    val name: String,
    val description: String,
    @SerializedName(value = "icon_url") val iconUrl: String
) : DataAttribute
