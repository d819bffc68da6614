/*
 * Records the timing and status of each HTTP exchange. After chain.proceed returns, it reads the
 * network timestamps, logs the URL and duration through Timber, and sends an http_log Firebase
 * Analytics event. It then returns the response unchanged.
 */
package com.valvonix.core.network.interceptor

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class LogHttpIntoFirebaseInterceptor : Interceptor, KoinComponent {

    private val firebase: FirebaseAnalytics by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // Without a network response, as for a cache hit, both timestamps fall back to 0, so the
        // duration is 0.
        val start = response.networkResponse?.sentRequestAtMillis ?: 0
        val end = response.networkResponse?.receivedResponseAtMillis ?: 0
        val duration = end - start
        Timber.i("url ${request.url}\n duration = $duration")

        firebase.logEvent(
            "http_log",
            bundleOf(
                "url" to request.url.toString().take(100),
                "response_code" to response.code.toString(),
                "duration" to duration.toString(),
            )
        )

        return response
    }
}
