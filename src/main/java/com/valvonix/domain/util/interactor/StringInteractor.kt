/*
 * Wraps text in left-to-right override and pop directional marks, and lowercases then capitalizes
 * space-separated words.
 */
package com.valvonix.domain.util.interactor

import com.valvonix.core.ext.capitalized

class StringInteractor {
    fun transformToNoRtl(value: String): String {
        return "\u202D${value}\u202C"
    }

    fun capitalizeWords(value: String): String {
        return value.split(" ").joinToString(" ") { it.lowercase().capitalized() }
    }
}
