/*
 * Immutable country record holding ISO code, names, dial code and flag URL.
 */
package com.valvonix.domain.country.entity

data class Country(
    val countryCodeISO: String,
    val countryName: String,
    val originalCountryName: String?,
    val dialCode: Int,
    val flagIconUrl: String,
)
