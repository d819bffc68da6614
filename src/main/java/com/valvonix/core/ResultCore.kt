/*
 * Models the outcome of an operation as either a failure carrying a Throwable, with an HTTP
 * variant holding a Retrofit HttpException plus an optional status code and url, or a success
 * carrying a value and an optional url.
 */
package com.valvonix.core

import retrofit2.HttpException

// This is custom [Result]
sealed class ResultCore<out T> {

    /**
     * Failure extends ResultCore<Nothing>, so through covariance it fits any ResultCore<T>.
     */
    sealed class Failure<out E : Throwable> : ResultCore<Nothing>() {

        abstract val err: E

        data class Error(
            override val err: Throwable
        ) : Failure<Throwable>()

        data class HttpError(
            override val err: HttpException,
            val code: Int? = null,
            val url: String?,
        ) : Failure<HttpException>()

    }

    sealed class Success<out T> : ResultCore<T>() {

        abstract val value: T

        abstract val url: String?

        data class Empty(
            override val value: Void,
            override val url: String? = null,
        ) : Success<Void>()

        data class Result<out T>(
            override val value: T,
            override val url: String? = null,
        ) : Success<T>()
    }
}
