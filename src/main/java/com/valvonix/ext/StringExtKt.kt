/*
 * Formats numeric strings into space-separated digit groups and finds where a substring occurs.
 */
package com.valvonix.ext

import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Groups the integer part from the right, so "1234567.89" with size 3 reverses to "7654321",
 * chunks into "765", "432" and "1", reverses each and the list, and gives "1 234 567.89". Any text
 * after a second dot is dropped.
 */
fun String.separateAmount(size: Int): String {
    val amounts = split(".")
    val number = if (amounts.size > 1) amounts[0] else this
    val numberDecimalPart = if (amounts.size > 1) amounts[1] else ""

    val splitList = number.reversed().chunked(size).toMutableList()
    for (i in splitList.indices) splitList[i] = splitList[i].reversed()

    return if (numberDecimalPart.isEmpty()) {
        splitList.reversed().joinToString(" ")
    } else {
        "${splitList.reversed().joinToString(" ")}.$numberDecimalPart"
    }
}

fun String.indexesOf(substr: String, ignoreCase: Boolean = true): List<Int> {
    // substr is matched as plain text; the result lists the start offsets of non-overlapping matches.
    val regex = if (ignoreCase) Regex(Regex.escape(substr), RegexOption.IGNORE_CASE) else Regex(Regex.escape(substr))
    return regex.findAll(this).map { it.range.first }.toList()
}
