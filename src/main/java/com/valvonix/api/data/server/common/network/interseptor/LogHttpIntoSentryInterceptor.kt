/*
 * Intercepts each HTTP call. When the status is in 400..599 but not 401 or 402, it sends Sentry
 * the method, URL, header names, request body length and the full response. It then returns a
 * response rebuilt around the body text it read.
 */
package com.valvonix.api.data.server.common.network.interseptor

import io.sentry.Sentry
import java.io.IOException
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.koin.core.scope.Scope
import timber.log.Timber

val Scope.logHttpIntoSentryInterceptor: Interceptor get() = Interceptor { chain ->
    val request = chain.request()

    // Declared var because capture() reads the body and then swaps in a rebuilt response.
    var response = chain.proceed(request)

    fun capture() {
        // A request body can only be read by writing it out, hence the Buffer; a bodiless request
        // yields an empty string.
        val buffer = Buffer().also { request.body?.writeTo(it) }
        val requestString = buffer.readString(Charsets.UTF_8)

        val responseString = response.body?.byteStream()?.readBytes()?.toString(Charsets.UTF_8)
        Timber.e("responseBody $responseString")
        val err = Exception(
                "httpLog: ${response.code} ${response.request.method} ${response.request.url}" +
                        "\nrequest:headers: ${request.headers.names()}" +
                        (if (response.request.url.toString().contains("auth/token")) null else "\nrequest:body: ${requestString.length} chars") +
                        "\n\nresponse:headers: ${response.headers}" +
                        "\nresponse:body: ${responseString ?: "is null"}"
        )

        Sentry.setTag("err_http", err.message)
        Sentry.captureMessage("Response code in 402..599")
        Sentry.captureException(err)

        // the original body stream has been consumed, so it is replaced with the read copy
        response = response
                .newBuilder()
                .body((responseString ?: "").toResponseBody())
                .build()
    }


    with(response) {

        // For example, 404 and 500 are reported, while 401, 402 and anything below 400 pass
        // straight through unchanged.
        if (code in 400..599 && code !in 401..402) {
            try {
                capture()
            } catch (e: IOException) {
                // logging failures must not affect the request
            }
        }
    }

    return@Interceptor response
}
