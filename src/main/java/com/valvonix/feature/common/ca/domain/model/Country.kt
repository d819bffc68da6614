/*
 * Holds one country entry read from JSON by Gson, where each field maps to a snake_case key; id,
 * originalCountryName and promote are nullable.
 */
package com.valvonix.feature.common.ca.domain.model

import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("country_name")
    val countryName: String,
    @SerializedName("dial_code")
    val dialCode: Int,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("original_country_name")
    val originalCountryName: String?,
    @SerializedName("promote")
    val promote: Any?
)
