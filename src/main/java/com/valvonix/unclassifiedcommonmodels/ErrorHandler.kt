/*
 * Turns any throwable into an AppFailure. Being offline takes precedence over the exception type,
 * HTTP errors keep their parsed error body, and unlisted types become UnknownError.
 */
package com.valvonix.unclassifiedcommonmodels

import com.valvonix.server.response.ErrorsRespModel
import com.valvonix.util.utils.Utils
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlin.KotlinNullPointerException
import retrofit2.HttpException

class ErrorHandler(private val networkHandler: NetworkHandler) {

    /**
     * Process any error in this specific project.
     */
    fun proceedException(exception: Throwable): AppFailure {
        // Checked first, so an HttpException still yields NetworkConnection while offline.
        return if (!networkHandler.isConnected) AppFailure.NetworkConnection else {
            when (exception) {
                is HttpException -> {
                    // Read into a string once because a response body can be consumed only once,
                    // and both parses below reuse it.
                    val errorBody = exception.response()?.errorBody()!!.string()
                    var errorResponse: ErrorsRespModel? = try {
                        Utils.fromJson(errorBody, ErrorsRespModel::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (errorResponse?.errors == null) {
                        runCatching {
                            Utils.fromJson(errorBody, ErrorsRespModel::class.java)?.errors?.let {
                                errorResponse = ErrorsRespModel(it)
                            }
                        }
                    }
                    AppFailure.HttpException(exception, errorResponse)
                }
                is SocketTimeoutException -> AppFailure.ServerError
                is CancellationException -> AppFailure.CancellationError
                is KotlinNullPointerException -> AppFailure.NullDataError
                else -> AppFailure.UnknownError
            }
        }
    }
}
