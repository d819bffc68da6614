/*
 * Reformats timestamps from the yyyy-MM-dd HH:mm pattern to dd.MM.yyyy, HH:mm with "(UTC)"
 * appended. Null or blank input gives an empty string.
 */
package com.valvonix.feature.account.presentation.new_account.history_operation

import java.text.SimpleDateFormat
import java.util.Locale

object UiDateFormatter {

    private val parser = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH)

    fun format(input: String?): String {
        if (input.isNullOrBlank()) return ""

        // A parse failure is caught here, which leaves date null instead of throwing.
        val date = runCatching { parser.parse(input) }.getOrNull()

        val formatter = SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.ENGLISH)
        val formattedDate = date?.let { formatter.format(it) }

        return "${formattedDate}(UTC)"
    }
}
