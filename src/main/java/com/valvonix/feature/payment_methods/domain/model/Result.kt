/*
 * Sealed load state: idle, in progress, success carrying data, or error carrying a throwable.
 */
package com.valvonix.feature.payment_methods.domain.model

sealed class Result<out T> {
    object None : Result<Nothing>()
    object Loading : Result<Nothing>()
    class Success<out T>(val data: T) : Result<T>()
    class Error(val error: Throwable) : Result<Nothing>()
}
