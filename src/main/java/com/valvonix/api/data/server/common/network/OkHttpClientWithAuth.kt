/*
 * Builds the authorized OkHttp client: it resolves the preference storage and Gson from the Koin
 * scope and puts the auth interceptor ahead of the Sentry, Firebase and debug logging
 * interceptors, with the shared timeouts and redirects not followed.
 */
package com.valvonix.api.data.server.common.network

import android.content.Context
import com.valvonix.api.data.server.common.network.interseptor.addLogDebugInterceptor
import com.valvonix.api.data.server.common.network.interseptor.getAuthInterceptor
import com.valvonix.api.data.server.common.network.interseptor.logHttpIntoFirebaseInterceptor
import com.valvonix.api.data.server.common.network.interseptor.logHttpIntoSentryInterceptor
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

/**
 * Builds [OkHttpClient] authorized: auth interceptor + log interceptor FIREBASE + log interceptor Sentry + log interceptor Debug
 */

fun Scope.buildOkHttpClient(context: Context): OkHttpClient {
    // inject gives a lazy value, resolved when .value is read while the builder is configured.
    val preferenceStorage = inject<PreferenceStorage>()
    val gson = inject<Gson>()
    return OkHttpClient.Builder().apply {
        connectTimeout(OkHttpClientConst.CONNECT_TIMEOUT, TimeUnit.SECONDS)
        readTimeout(OkHttpClientConst.READ_TIMEOUT, TimeUnit.SECONDS)
        // Application interceptors run in the order added, so the logging interceptors after this
        // one see any request changes it makes.
        addInterceptor(getAuthInterceptor(preferenceStorage.value, gson.value))
        addInterceptor(logHttpIntoSentryInterceptor)
        addInterceptor(logHttpIntoFirebaseInterceptor)
        addLogDebugInterceptor(context, this)
        followRedirects(false)
    }.build()
}
