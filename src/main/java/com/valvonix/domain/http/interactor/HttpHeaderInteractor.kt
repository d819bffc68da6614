/*
 * Builds an OkHttp interceptor that adds device, locale, app-state, timezone and a fresh request
 * ID to every outgoing request. It also chooses the Content-Type from the request's own headers.
 * The api_url marker set on the Retrofit interfaces drives that choice, and a per-request
 * api_content_type header overrides it.
 */
package com.valvonix.domain.http.interactor

import android.os.Build
import com.valvonix.core.AppDataInteractor
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.resource.BuildConfig
import java.util.TimeZone
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request

class HttpHeaderInteractor {

    private val isAppBackgroundInteractor = IsAppBackgroundInteractor()

    fun getHttpHeaderInterceptor(): Interceptor {

        val interceptor = Interceptor { chain ->
            val request: Request = chain.request()
            // Requests without the api_url marker get an empty string, which falls through to the
            // default content type.
            val headerValue = request.header("api_url") ?: ""

            // These values are read on every call, so a change of language or timezone applies to
            // the next request without rebuilding the client.
            val userAgent: String = getUserAgentData()
            val deviceId: String = DeviceDataInteractor.getDeviceId()
            val locale: String = AppDataInteractor.selectedLanguageFlow.value
            val appStatus = getAppStateData()
            val timezone = TimeZone.getDefault().id

            val contentType = getContentType(headerValue, request)
            // header() replaces any existing value with the same name, so these values win over
            // headers set on the interface, including Content-Type.
            val newRequest: Request = chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .header("X-Request-ID", UUID.randomUUID().toString())
                .header("Accept-Language", locale)
                .header("X-Device-ID", deviceId)
                .header("X-Device-Type", "android")
                .header("X-App-State", appStatus)
                .header("X-Timezone", timezone)
                .header("Accept", "application/json")
                .header("Content-Type", contentType)
                .build()

            chain.proceed(newRequest)
        }
        return interceptor
    }

    private fun getAppStateData(): String {
        return when(isAppBackgroundInteractor.isAppBackground) {
            true -> "background"
            else -> "foreground"
        }
    }

    private fun getContentType(apiUrl: String, request: Request): String {
        var contentType = request.header("api_content_type")
        // A blank value counts as missing. For example, api_auth_password with no override yields
        // application/vnd.api+json, while api_auth yields application/json.
        if (contentType.isNullOrBlank()) {
            contentType = when (apiUrl) {
                "api_auth_password",
                "api_create_account",
                "api_verification_email" -> "application/vnd.api+json"

                else -> "application/json"
            }
        }
        return contentType
    }

    fun getUserAgentData(): String {
        // With VERSION_CODE 100 this gives "ValvoNix/100_2.1.114 (<model>; Android/<release>;
        // ua-version:1)".
        return String.format(
            "ValvoNix/%s (%s; Android/%s; ua-version:1)",
            "${BuildConfig.VERSION_CODE}_2.1.114",
            android.os.Build.MODEL,
            android.os.Build.VERSION.RELEASE
        )
    }
}
