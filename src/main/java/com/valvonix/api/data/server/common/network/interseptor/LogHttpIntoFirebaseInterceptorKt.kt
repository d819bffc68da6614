/*
 * Provides an OkHttp interceptor that, after each call, logs the URL and network time to Timber.
 * It also sends the URL, status code and duration as a Firebase Analytics event. Each read of the
 * property creates a new interceptor with its own lazily resolved FirebaseAnalytics.
 */
@file:JvmName("LogHttpIntoFirebaseInterceptorKt")

package com.valvonix.api.data.server.common.network.interseptor

import androidx.core.os.bundleOf
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsEventProperty
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.Interceptor
import org.koin.core.scope.Scope
import timber.log.Timber

val Scope.logHttpIntoFirebaseInterceptor: okhttp3.Interceptor get() {
  val firebaseAnalytics by lazy { get<FirebaseAnalytics>() }
  return okhttp3.Interceptor { chain ->
    val request = chain.request()
    val response = chain.proceed(request)

    // When there is no networkResponse, as with a cached reply, both times are 0 and the duration
    // is 0.
    val sentRequestAtMillis = response.networkResponse?.sentRequestAtMillis ?: 0L
    val receivedResponseAtMillis = response.networkResponse?.receivedResponseAtMillis ?: 0L

    val url = request.url.toString()
    val duration = receivedResponseAtMillis - sentRequestAtMillis

    Timber.e("url $url\n duration = $duration")
    // The URL is trimmed to 100 characters, and all values are sent as strings. For example, sent
    // at 1000 and received at 1250 gives "250".
    firebaseAnalytics.logEvent(
      AnalyticsEvent.HTTP_LOG.value,
      bundleOf(
        AnalyticsEventProperty.URL.propertyName to request.url.toString().take(100),
        AnalyticsEventProperty.RESPONSE_CODE.propertyName to response.code.toString(),
        AnalyticsEventProperty.DURATION.propertyName to duration.toString()
      )
    )
    response
  }
}
