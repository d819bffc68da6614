/*
 * Builds the unauthorized OkHttp client: the shared timeouts, the Sentry, Firebase and debug
 * logging interceptors, and no redirect following.
 */
package com.valvonix.api.data.server.common.network

import android.content.Context
import com.valvonix.api.data.server.common.network.interseptor.addLogDebugInterceptor
import com.valvonix.api.data.server.common.network.interseptor.logHttpIntoFirebaseInterceptor
import com.valvonix.api.data.server.common.network.interseptor.logHttpIntoSentryInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

/**
 * Builds [OkHttpClient] unauthorized: log interceptor FIREBASE + log interceptor Sentry + log interceptor Debug
 */

fun Scope.buildOkHttpClientWithoutAuth(context: Context): OkHttpClient =
    OkHttpClient.Builder().apply {
        connectTimeout(OkHttpClientConst.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        readTimeout(OkHttpClientConst.READ_TIMEOUT, TimeUnit.SECONDS)
        // Interceptors run in the order added: Sentry, then Firebase, then debug.
        addInterceptor(logHttpIntoSentryInterceptor)
        addInterceptor(logHttpIntoFirebaseInterceptor)
        addLogDebugInterceptor(context, this)
        // Redirect responses go back to the caller instead of being followed.
        followRedirects(false)
    }.build()
