/*
 * Formats publication dates for the article mappers. It returns null when the date is missing or
 * formatting throws, and callers turn that null into an empty string.
 */
package com.valvonix.data.mapper

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class DateMapper  {

    fun getPublicationDate(date: Date?, locale: Locale): String? {
        if (date != null) {
            try {
                // Persian dates are formatted with the English locale
                val resultLocal = if (locale.language != "fa") locale else Locale.ENGLISH
                // LLLL is the stand-alone full month name, followed by the day without padding and
                // a four-digit year.
                val sdf = SimpleDateFormat("LLLL d, yyyy", resultLocal)
                return sdf.format(date)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        return null
    }
}
