/*
 * Sealed request states: Start, Loading, Success carrying data, or Error carrying the throwable.
 */
package com.valvonix.partnership.data.repository

sealed class Result<out T> {
    object Start : Result<Nothing>()
    object Loading : Result<Nothing>()
    class Success<out T>(val data: T) : Result<T>()
    class Error(val error: Throwable) : Result<Nothing>()
}
