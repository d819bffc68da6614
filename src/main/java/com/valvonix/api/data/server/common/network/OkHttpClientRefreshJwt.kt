/*
 * Builds the OkHttp client for JWT refresh calls, with the shared timeouts and the Sentry,
 * Firebase and debug logging interceptors, but with a dispatcher that runs one queued call at a
 * time.
 */
package com.valvonix.api.data.server.common.network

import android.content.Context
import com.valvonix.api.data.server.common.network.interseptor.addLogDebugInterceptor
import com.valvonix.api.data.server.common.network.interseptor.logHttpIntoFirebaseInterceptor
import com.valvonix.api.data.server.common.network.interseptor.logHttpIntoSentryInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

/**
 * Builds [OkHttpClient] for refreshing JWT: single-request dispatcher + log interceptor FIREBASE + log interceptor Sentry + log interceptor Debug
 */

fun Scope.buildOkHttpClientRefreshJwt(context: Context): OkHttpClient =
    OkHttpClient.Builder().apply {
        dispatcher(Dispatcher().apply {
            // Only one asynchronous call runs at once; further enqueued calls wait, while
            // synchronous execute calls are not limited by this.
            maxRequests = 1
        })
        connectTimeout(OkHttpClientConst.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        readTimeout(OkHttpClientConst.READ_TIMEOUT, TimeUnit.SECONDS)
        addInterceptor(logHttpIntoSentryInterceptor)
        addInterceptor(logHttpIntoFirebaseInterceptor)
        addLogDebugInterceptor(context, this)
        // Redirect responses reach the caller unfollowed.
        followRedirects(false)
    }.build()
