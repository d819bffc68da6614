/*
 * Looks up an enum constant by its exact name, returning null instead of throwing.
 */
package com.valvonix.core.ext

inline fun <reified T : Enum<T>> enumValueOfOrNull(name: String) =
    try { enumValueOf<T>(name) } catch (e: IllegalArgumentException) { null }
