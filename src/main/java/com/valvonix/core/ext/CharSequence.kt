/*
 * Reports true for null or zero-length text, so callers need no null check.
 */
package com.valvonix.core.ext

fun CharSequence?.isEmpty(): Boolean = this == null || this.length == 0
