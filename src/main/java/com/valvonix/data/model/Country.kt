/*
 * Gson-mapped country record with a numeric dial code, where id, original name and promote may be
 * null.
 */
package com.valvonix.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because promote is typed Any, it accepts any JSON value shape.
 */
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
