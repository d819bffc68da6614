/*
 * Error values held as strings, where only httpCode may be null.
 */
package com.valvonix.domain.base.data

data class ErrorData(val errorCode: String, val httpCode: String?, val errorText: String)
