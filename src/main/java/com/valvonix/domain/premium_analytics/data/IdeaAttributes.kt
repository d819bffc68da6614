/*
 * Describes an idea's attributes as Gson reads them, with @SerializedName mapping snake_case JSON
 * keys onto camelCase properties, under the shared DataAttribute contract.
 */
package com.valvonix.domain.premium_analytics.data

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class IdeaAttributes(
    val action: String,
    @SerializedName("action_value") val actionValue: Float,
    @SerializedName("symbol_image") val symbolImage: String?,
    val content: String,
    val image: String,
    @SerializedName("custom_image") val customImage: String,
    val tp: Float,
    val sl: Float,
    val symbol: String,
    val tag: String,
    val timestamp: Int,
    val title: String,
    @SerializedName("action_value_label") val actionValueLabel: String,
    @SerializedName("tp_label") val tpLabel: String,
    @SerializedName("sl_label") val slLabel: String,
) : DataAttribute
