/*
 * Returns the first index of an element, or null instead of -1 when it is absent.
 */
package com.valvonix.core.ext

fun <T> List<T>.indexOfOrNull(element: T): Int? {
    val index = indexOf(element)
    return if (index < 0) null else index
}
