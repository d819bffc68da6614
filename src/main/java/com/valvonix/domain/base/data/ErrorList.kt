/*
 * Throwable carrying a list of Error entries, with httpCode defaulting to -1 when not given.
 */
package com.valvonix.domain.base.data

data class ErrorList(val errors: List<Error>, val httpCode: Int = -1) : Exception()
