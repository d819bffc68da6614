/*
 * Outcome holding data, a typed error, or nothing.
 */
package com.valvonix.domain.base.domain.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 4)
sealed class Result<out T, out E : ErrorBase> {

    /**
     * Nothing plus out variance makes a Success<T> usable as a Result<T, E> for any E.
     */
    data class Success<T>(val data: T) : Result<T, Nothing>()

    data class Error<E : ErrorBase>(val error: E) : Result<Nothing, E>()

    @StabilityInferred(parameters = 1)
    data object Empty : Result<Nothing, Nothing>()
}
