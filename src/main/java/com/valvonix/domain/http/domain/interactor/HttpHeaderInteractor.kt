/*
 * Builds an OkHttp interceptor that adds client headers to each outgoing request. User agent,
 * device ID, ISO language, app state and default time zone are read again on every call, so a
 * change shows up on the next request. Content-Type comes from getContentType, which reads the
 * request's own api_content_type and api_url headers. Each header is set with header(), which
 * replaces any value already on the request.
 */
package com.valvonix.domain.http.domain.interactor

import android.os.Build
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.domain.app.interactor.IsAppBackgroundInteractor
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.resource.BuildConfig
import okhttp3.Interceptor
import okhttp3.Request
import java.util.TimeZone
import java.util.UUID

internal class HttpHeaderInteractor {
    private val isAppBackgroundInteractor = IsAppBackgroundInteractor()
    private val languageInteractor = LanguageInteractor()

    /**
     * The version part is the build's VERSION_CODE joined to a fixed suffix, e.g. code 57 gives
     * "SampleApp/57_2.1.133", followed by the device model and Android release.
     */
    val userAgentData: String
        get() = String.format(
            "SampleApp/%s (%s; Android/%s; ua-version:1)",
            "${BuildConfig.VERSION_CODE}_2.1.133",
            Build.MODEL,
            Build.VERSION.RELEASE
        )

    val appStateData: String
        get() = if (isAppBackgroundInteractor.isAppBackground == true) "background" else "foreground"

    // An explicit "api_content_type" header wins; otherwise the content type depends on the endpoint
    private fun getContentType(apiUrl: String?, request: Request): String {
        val apiContentType = request.header("api_content_type")

        if (!apiContentType.isNullOrBlank()) {
            return apiContentType
        }

        // A null or unlisted apiUrl gives application/json, e.g. "api_create_account" gives
        // application/vnd.api+json; a blank api_content_type header also ends up here.
        return if (listOf("api_auth_password", "api_create_account", "api_verification_email").contains(apiUrl)) {
            "application/vnd.api+json"
        } else {
            "application/json"
        }
    }

    fun getHttpHeaderInterceptor(): Interceptor {
        return Interceptor { chain ->
            val userAgentData = userAgentData
            val deviceId = DeviceDataInteractor.deviceId
            val langIso = languageInteractor.getCurrentIsoLanguage()
            val appStateData = appStateData
            val tz = TimeZone.getDefault().id
            val contentType = getContentType(
                apiUrl = chain.request().headers["api_url"],
                request = chain.request()
            )

            chain.proceed(chain.request()
                .newBuilder()
                .header("User-Agent", userAgentData)
                .header("X-Request-ID", UUID.randomUUID().toString())
                .header("Accept-Language", langIso)
                .header("X-Device-ID", deviceId)
                .header("X-Device-Type", "android")
                .header("X-App-State", appStateData)
                .header("X-Timezone", tz)
                .header("Accept", "application/json")
                .header("Content-Type", contentType)
                .build())
        }
    }
}
