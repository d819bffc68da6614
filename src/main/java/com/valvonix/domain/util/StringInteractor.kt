/*
 * Text helpers that wrap a value in Unicode directional formatting characters or capitalize each
 * space-separated word.
 */
package com.valvonix.domain.util

class StringInteractor {
    fun transformToNoRtl(value: String) = "\u202d$value\u202c"

    fun capitalizeWords(value: String): String {
        return value.split(" ")
                .map { it.lowercase().capitalized() }
                .joinToString(" ")
    }
}
