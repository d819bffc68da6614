/*
 * Adapts a Retrofit call into a cold Flow that does no work until collected. On collection it
 * enqueues the call, suspends in a cancellable coroutine until Retrofit's callback fires, then
 * emits the decoded body once and completes. Error bodies are decoded with Gson, first as
 * ErrorList, then as ErrorText, and stamped with the HTTP status code. Status codes 401 to 403 and
 * I/O failures are turned into CancellationException instead.
 */
package com.valvonix.domain.base.data.network

import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.data.ErrorText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class BodyCallAdapter<T>(
    private val responseType: Type,
) : CallAdapter<T, Flow<T>> {

    /**
     * Builds the full generic type through an anonymous TypeToken subclass. Any parse exception
     * becomes null, so callers can fall back to another error shape.
     */
    inline fun <reified T> parseError(json: String): T? {
        return try {
            val type = object : TypeToken<T>() {}.type
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Retrofit uses this type to pick the converter that decodes the success body into T.
     */
    override fun responseType(): Type = responseType

    override fun adapt(call: Call<T>): Flow<T> {
        return flow {
            val response = suspendCancellableCoroutine<T> { continuation ->
                call.enqueue(object : Callback<T> {
                    override fun onResponse(call: Call<T>, response: Response<T>) {
                        try {
                            // Retrofit leaves body() null for unsuccessful responses, so a null
                            // here sends control into error handling.
                            val body = response.body()
                            if (body != null) {
                                continuation.resume(body)
                            } else {
                                val error = response.errorBody()?.string()
                                if (error != null) {
                                    when (response.code()) {
                                        // Ends these codes before any error-body parsing is tried.
                                        401, 402, 403 -> {
                                            Timber.d("Ignore response 401, 402, 403")
                                            continuation.resumeWithException(CancellationException())
                                            return
                                        }
                                    }
                                    // ErrorText is only tried when the body does not parse as ErrorList
                                    val errorList: ErrorList? = parseError<ErrorList>(error)
                                    // ErrorList and ErrorText both type-check as Exception here.
                                    // If neither parses, the IllegalArgumentException is caught by
                                    // the handler below and still reaches the continuation.
                                    val theError: Exception =
                                        errorList?.copy(httpCode = response.code()) ?: parseError<ErrorText>(error)?.copy(
                                            httpCode = response.code()
                                        ) ?: throw IllegalArgumentException("Unknown error format")
                                    continuation.resumeWithException(theError)
                                } else {
                                    continuation.resumeWithException(Exception("undefine error"))
                                }
                            }
                        } catch (e: Exception) {
                            // Also covers errors from reading the error body, so the suspended
                            // coroutine is always resumed.
                            continuation.resumeWithException(e)
                        }
                    }

                    override fun onFailure(call: Call<T>, t: Throwable) {
                        when (t) {
                            is SocketTimeoutException, is IOException -> {
                                Timber.d("Ignore SocketTimeoutException or IOException: ${t.stackTraceToString()}")
                                continuation.resumeWithException(CancellationException(t.message))
                            }
                            else -> {
                                continuation.resumeWithException(t)
                            }
                        }
                    }
                })
                // If the collecting coroutine is cancelled, the in-flight HTTP request is
                // cancelled too.
                continuation.invokeOnCancellation { call.cancel() }
            }
            emit(response)
        }
    }
}
