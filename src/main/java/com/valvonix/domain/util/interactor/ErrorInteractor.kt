/*
 * Turns any Throwable into ErrorData with an error code, an HTTP code and error text. It branches
 * on ErrorList, on ErrorText, and on everything else, which goes through ErrorHandler's HTTP
 * extraction.
 */
package com.valvonix.domain.util.interactor

import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.util.JsonUtils
import com.valvonix.domain.base.data.ErrorData
import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.data.ErrorText

class ErrorInteractor() {
    fun throwableToErrorData(throwable: Throwable): ErrorData {
        return when (throwable) {
            is ErrorList -> {
                // Only the first entry of errors is used. An empty list gives an empty code and an
                // empty text.
                ErrorData(
                    errorCode = throwable.errors.firstOrNull()?.code.orEmpty(),
                    httpCode = throwable.httpCode.toString(),
                    errorText = throwable.errors.firstOrNull()?.detail.orEmpty()
                )
            }

            is ErrorText -> {
                ErrorData(
                    errorCode = "",
                    httpCode = throwable.httpCode.toString(),
                    errorText = throwable.errors
                )
            }

            else -> {
                // If a result comes back, the code is taken from its throwable's code() and the
                // text is its error as JSON. Otherwise the exception's class name becomes the code
                // and the whole throwable is serialized. httpCode is null in this branch.
                val httpException = ErrorHandler.handleHttpException(throwable)
                ErrorData(
                    errorCode = httpException?.throwable?.code()?.toString()
                        ?: throwable::class.java.simpleName,
                    httpCode = null,
                    errorText = if (httpException != null) {
                        JsonUtils.toJson(httpException.error)
                    } else {
                        JsonUtils.toJson(throwable)
                    }
                )
            }
        }
    }
}
