/*
 * Formats a Date with a given pattern in the English locale and the default time zone, defaulting
 * to dd.MM.yyyy.
 */
package com.valvonix.core.ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DATE_FORMAT = "dd.MM.yyyy"
const val DATE_FORMAT_WITH_TIME = "dd.MM.yyyy HH:mm:ss"
const val DATE_FORMAT_ISSUE = "yyyy-MM-dd'T'HH:mm:ss"

fun Date.toStringByFormat(format: String = DATE_FORMAT): String {
    return SimpleDateFormat(format, Locale.ENGLISH).format(this)
}
