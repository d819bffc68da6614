/*
 * Describes a country filter option with display name, icon URL and integer sort order.
 */
package com.valvonix.feature.premiumanalytics.domain.entity

data class FilterCountry(
    val countryCode: String,
    val countryName: String,
    val iconUrl: String,
    val order: Int
)

const val FILTER_COUNTRY_ALL_CODE = "ALL"
