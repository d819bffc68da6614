/*
 * Describes one country filter entry parsed by Gson, with all four properties declared
 * non-nullable.
 */
package com.valvonix.domain.premium_analytics.data

import com.valvonix.domain.base.data.DataAttribute
import com.google.gson.annotations.SerializedName

data class FilterCountryAttribute(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("country_name") val countryName: String,
    @SerializedName("country_flag_url") val countryFlagUrl: String,
    @SerializedName("order") val order: Int
) : DataAttribute
