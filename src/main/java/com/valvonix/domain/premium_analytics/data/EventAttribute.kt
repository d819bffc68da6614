/*
 * Holds one calendar or news event as read from JSON by Gson. The SerializedName annotations map
 * snake_case keys onto camelCase properties. Properties without an annotation use their own names
 * as keys.
 */
package com.valvonix.domain.premium_analytics.data

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

/**
 * Several keys differ in meaning from their property names: "consensus_status" fills the Boolean
 * isActualGood, and "consensus_formatted" fills predictFormatted. Every field after timestamp is
 * nullable, so callers must handle each being absent.
 */
data class EventAttribute(
    val title: String,
    val content: String,
    val image: String?,
    @SerializedName("source_url")
    val sourceUrl: String?,
    val timestamp: Long,
    @SerializedName("country_flag_url")
    val flagUrl: String?,
    @SerializedName("currency")
    val currencyCode: String?,
    @SerializedName("country_name")
    val countryName: String?,
    @SerializedName("actual_formatted")
    val actualFormatted: String?,
    @SerializedName("consensus_status")
    val isActualGood: Boolean?,
    @SerializedName("consensus_formatted")
    val predictFormatted: String?,
    @SerializedName("previous_formatted")
    val previousFormatted: String?,
    @SerializedName("volatility")
    val volatility: String?
) : DataAttribute
