/*
 * Retries a request through the OkHttp chain and returns the first successful response. A 401–403
 * response sends a logout event and is returned at once, without retrying. If every attempt ends
 * in another error code or an exception, a 500 response is built instead. Its message is the last
 * exception's message, or a fixed text when no exception was caught.
 */
package com.valvonix.domain.http.data.interceptor

import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.user_session.interactor.UserSessionInteractor
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class RetryInterceptor(
    private val maxRetries: Int = 3,
    private val delayMillis: Long = 1000
) : Interceptor {

    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val userSessionInteractor = UserSessionInteractor()

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        var lastResponse: Response? = null
        var lastException: Exception? = null

        // With the defaults of 3 and 1000, at most three calls are made and the loop sleeps one
        // second after each, so about three seconds in total.
        while (attempt < maxRetries) {
            try {
                // The previous failed response must be closed before proceeding again, or its
                // connection and body stay held.
                lastResponse?.close()
                val response = chain.proceed(chain.request())
                lastResponse = response

                if (response.isSuccessful) {
                    return response
                }

                when (response.code) {
                    // Authorization errors end the session instead of retrying
                    in 401..403 -> {
                        AuthEventInteractor.sendAuthEventNonBlocking(AuthEvent.LogOutEvent)
                        return response
                    }
                }
            } catch (e: Exception) {
                lastException = e
            }

            attempt++
            Thread.sleep(delayMillis)
        }

        lastResponse?.close()
        return Response.Builder()
            .request(chain.request())
            .protocol(lastResponse?.protocol ?: Protocol.HTTP_1_1)
            .code(500)
            .message(lastException?.message ?: "Не удалось рефрешнуть токен")
            .body("".toResponseBody())
            .build()
    }
}
