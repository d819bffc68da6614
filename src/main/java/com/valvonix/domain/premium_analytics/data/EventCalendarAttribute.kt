/*
 * Models one calendar event deserialized by Gson, whose @SerializedName annotations map snake_case
 * JSON keys onto the properties.
 */
package com.valvonix.domain.premium_analytics.data

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

/**
 * Only title and timestamp are non-nullable; JSON consensus_status fills isActualGood and
 * consensus_formatted fills predictFormatted, so those property names differ from their keys.
 */
data class EventCalendarAttribute(
    val title: String,
    val timestamp: Long,
    @SerializedName("country_flag_url") val flagUrl: String?,
    @SerializedName("currency")val currencyCode: String?,
    @SerializedName("actual_formatted") val actualFormatted: String?,
    @SerializedName("consensus_status") val isActualGood: Boolean?,
    @SerializedName("consensus_formatted") val predictFormatted: String?,
    @SerializedName("previous_formatted") val previousFormatted: String?,
    @SerializedName("volatility") val volatility: String?
) : DataAttribute
