/*
 * Lowercases the whole string, then uppercases only its first character, e.g. "hELLO" becomes
 * "Hello".
 */
package com.valvonix.domain.util

fun String.capitalized(): String {
    return this.lowercase().replaceFirstChar { it.uppercase() }
}
