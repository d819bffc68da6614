/*
 * Groups a locale, a country icon and a country name with its Telegram, phone and WhatsApp
 * strings.
 */
package com.valvonix.feature.common.ca.domain.model

import java.util.Locale

data class CountryContact(
    val locale: Locale,
    val countryIcon: Int,
    val countryName: String,
    val telegram: String,
    val phone: String,
    val whatsApp: String
)
