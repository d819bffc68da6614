/*
 * Turns any Throwable into an AppFailure. proceedException checks connectivity first, then uses
 * handleHttpException to map HTTP failures, then falls back to exception types.
 * handleHttpException reads a Retrofit HttpException's error body and parses it into
 * ErrorsRespModel, wrapping the raw text when parsing fails. getErrorFromRetrofitThrowable turns
 * domain error types or that parsed body into a message string.
 */
package com.valvonix.core.unclassifiedcommonmodels

import com.valvonix.core.network.response.ErrorsRespModel
import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.data.ErrorText
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.flow.transform
import retrofit2.HttpException
import timber.log.Timber

class ErrorHandler(private val networkHandler: NetworkHandler) {
    fun proceedException(
        exception: Throwable
    ): AppFailure {
        // The HTTP mapping runs before the connectivity check, so an HttpException's error body is
        // read even when the result turns out to be InternetConnection.
        val responseCodeError = handleHttpException(exception)
        // While offline, every throwable maps to InternetConnection, whatever its type.
        if (networkHandler.isConnected().not()) {
            return AppFailure.InternetConnection
        } else if (exception is SSLHandshakeException) {
            // The mapped flow is built but never collected
            networkHandler.internetStateFlow
                .transform<Boolean, Boolean> { emit(false) }
        } else if (responseCodeError != null) {
            // Any HttpException returns here, even one whose body could not be parsed, ahead of
            // the type checks below.
            return responseCodeError
        } else if (exception is SocketTimeoutException) {
            // Timeouts and GetAllDocumentsOnConfirmException both map to ServerError.
            return AppFailure.ServerError
        } else if (exception is CancellationException) {
            return AppFailure.CancellationError
        } else if (exception is KotlinNullPointerException) {
            return AppFailure.NullDataError
        } else if (exception is GetAllDocumentsOnConfirmException) {
            return AppFailure.ServerError
        } else {
            return AppFailure.UnknownError
        }
        return AppFailure.UnknownError
    }

    companion object {
        /** The server's text for a failed request: the first error's detail, the plain error text or the HTTP body's errors. */
        fun getErrorFromRetrofitThrowable(throwable: Throwable): String? = when (throwable) {
            is ErrorList -> throwable.errors.firstOrNull()?.detail
            is ErrorText -> throwable.errors
            else -> handleHttpException(throwable)?.error?.errors
        }

        fun handleHttpException(
            exception: Throwable,
        ): AppFailure.HttpException? {
            // Throwables that are not HttpException give null, which proceedException reads as
            // "not an HTTP failure".
            return (exception as? HttpException)?.let {
                val responseBodyString = it.response()?.errorBody()?.string()
                var errBody = try {
                    // A missing body makes requireNotNull throw, so the catch wraps null instead.
                    JsonUtils.fromJson(requireNotNull(responseBodyString), ErrorsRespModel::class.java)
                } catch (e: Exception) {
                    Timber.e(e)
                    // On a parse failure the raw body text, possibly null, is kept in
                    // ErrorsRespModel.
                    ErrorsRespModel(responseBodyString)
                }
                // Parse again when no errors were read; a failure here is ignored
                if (errBody?.errors == null) {
                    // runCatching swallows a null body or a parse error, leaving errBody
                    // unchanged.
                    runCatching {
                        JsonUtils.fromJson(requireNotNull(responseBodyString), ErrorsRespModel::class.java)
                            ?.errors
                            ?.let { errors -> errBody = ErrorsRespModel(errors) }
                    }
                }
                // The original exception is kept alongside the parsed body.
                return@let AppFailure.HttpException(
                    it,
                    error = errBody
                )
            }
        }
    }
}
