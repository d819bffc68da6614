/*
 * Groups a Locale, icon integer and name with telegram, phone and whatsApp strings.
 */
package com.valvonix.data.model

import java.util.Locale

data class CountryContact(
    val locale: Locale,
    val countryIcon: Int,
    val countryName: String,
    val telegram: String,
    val phone: String,
    val whatsApp: String
)
