/*
 * Formats a date as month name, day and year, returning null for a null date or after logging any
 * formatting error.
 */
package com.valvonix.feature.common.ca.domain.mapper

import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateMapper {

    fun getPublicationDate(date: Date?, locale: Locale): String? {
        return try {
            // A Persian ("fa") locale falls back to English.
            val mLocale = if (locale.language == "fa") null else locale
            date?.let { SimpleDateFormat("LLLL d, yyyy", mLocale ?: Locale.ENGLISH).format(it) }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }
}
