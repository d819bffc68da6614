/*
 * Throwable carrying a plain error message, with httpCode defaulting to -1 when not given.
 */
package com.valvonix.domain.base.data

data class ErrorText(val errors: String, val httpCode: Int = -1) : Exception()
