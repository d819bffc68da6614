/*
 * Passes every response through unchanged in status while reporting 400–599 responses to Sentry as
 * two breadcrumbs. It reads the request body's length and the full response body, builds a summary
 * message, and picks an exception class from the body's "type" field. Only the breadcrumbs reach
 * Sentry, and the consumed body is replaced with the read text.
 */
package com.valvonix.core.network.interceptor

import android.os.Process
import com.valvonix.core.exception.BadRefreshTokenException
import com.valvonix.core.exception.RefreshTokenExpireException
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.IOException
import kotlin.io.readBytes
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import timber.log.Timber

internal class LogHttpIntoSentryInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    var response = chain.proceed(request)
    val status = response.code

    // Codes below 400 return the original response untouched.
    if (status in 400..599) {
      try {
        val requestCopy = request
        val buffer = Buffer()

        // The request body is copied into a buffer, but only its character count goes into the
        // message.
        requestCopy.body?.writeTo(buffer)

        val result = buffer.readUtf8()

        // Reads the whole body into memory as UTF-8, consuming the original stream.
        val responseBody = String(response.body!!.byteStream().readBytes(), Charsets.UTF_8)
        Timber.e("responseBody $responseBody")
        val message = "httpLog: ${response.code} ${response.request.method} ${response.request.url}" +
            "\nrequest:headers: ${request.headers.names()}" +
            "\nrequest:body: ${result.length} chars" +
            "\n" +
            "\nresponse:headers: ${response.headers}" +
            "\nresponse:body: ${responseBody}"

        // Takes the first "type" string value, so {"type": "session_expired"} yields
        // session_expired; no match gives null and falls to the plain Exception.
        val regex = "\"type\"\\s*:\\s*\"([^\"]*)\"".toRegex()
        val matchResult = regex.find(responseBody)
        val typeValue = matchResult?.groups?.get(1)?.value

        // The exception is never thrown; only its simple class name is recorded.
        val exception = when (typeValue) {
          "BadRefreshToken" -> BadRefreshTokenException(message)
          "session_expired" -> RefreshTokenExpireException(message)
          else -> java.lang.Exception(message)
        }

        val breadcrumb = Breadcrumb()
        breadcrumb.type = "error"
        breadcrumb.category = "error"
        breadcrumb.level = SentryLevel.ERROR
        breadcrumb.message = exception.javaClass.simpleName
        Sentry.addBreadcrumb(breadcrumb)

        val breadcrumb2 = Breadcrumb()
        breadcrumb2.type = "debug"
        breadcrumb2.category = "error"
        breadcrumb2.level = SentryLevel.ERROR
        // A missing cf-ray header is recorded as the text null, while a missing X-Request-ID
        // becomes an empty string.
        breadcrumb2.setData("cf-ray", response.headers["cf-ray"].toString())
        breadcrumb2.setData("parent-request-id", request.headers["X-Request-ID"].orEmpty())
        breadcrumb2.setData("parent-request-url", request.url.toString())
        breadcrumb2.setData("proccess-id", Process.myPid().toString())
        breadcrumb2.setData("message", message)
        Sentry.addBreadcrumb(breadcrumb2)

        // The original body was consumed above, so a fresh one is attached.
        response = response.newBuilder()
          .body(responseBody.toResponseBody())
          .build()
      } catch (e: IOException) {
        // IO failures are only printed, and the response is still returned.
        e.printStackTrace()
        Timber.e("Error log sentry: $e")
      }
    }

    return response
  }
}
