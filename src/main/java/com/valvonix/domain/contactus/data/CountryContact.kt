/*
 * Holds one locale paired with its Telegram and WhatsApp contact strings.
 */
package com.valvonix.domain.contactus.data

import java.util.Locale

data class CountryContact(val locale: Locale, val telegram: String, val whatsApp: String)
