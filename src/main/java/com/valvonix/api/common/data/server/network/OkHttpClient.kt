/*
 * Builds the OkHttp setup shared by the app's clients. buildOkHttpClientBuilder sets the timeouts,
 * the connection spec, the interceptors and the authenticator. buildOkHttpClient builds that setup
 * as is, while buildOkHttpClientSocket first removes the read timeout. The builder is returned
 * unbuilt, so callers can still change any setting.
 */
package com.valvonix.api.common.data.server.network

import com.valvonix.api.common.data.server.network.interseptor.AuthInterceptor
import com.valvonix.api.common.data.server.network.interseptor.ChangeBaseUrlInterceptor
import com.valvonix.api.common.data.server.network.interseptor.RetryInterceptor
import com.valvonix.core.network.interceptor.LogDebug
import com.valvonix.core.network.interceptor.LogHttpIntoSentryInterceptor
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.base.domain.HttpServiceTokenAuthenticator
import com.valvonix.domain.base.domain.TokenAuthenticator
import com.valvonix.domain.http.domain.interactor.HttpHeaderInteractor
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit

/**
 * build and configure OkHttp client
 */
fun Scope.buildOkHttpClient(): OkHttpClient {
    return buildOkHttpClientBuilder().build()
}

fun buildOkHttpClientBuilder(
    isHttpService: Boolean = false
): OkHttpClient.Builder {

    // HttpServiceTokenAuthenticator is chosen only when isHttpService is true, and neither Koin
    // function here passes it.
    val tokenAuthenticator: Authenticator = if (isHttpService) {
        HttpServiceTokenAuthenticator()
    } else {
        TokenAuthenticator()
    }

    return OkHttpClient.Builder()
        .connectTimeout(60L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(15L, TimeUnit.SECONDS)
        .apply {
            setConnectionSpecTLSv12()
            // Application interceptors run in the order they are added, so each one sees the
            // request as the earlier ones pass it on.
            addInterceptor(interceptor = ChangeBaseUrlInterceptor())
            addInterceptor(interceptor = RetryInterceptor())
            addInterceptor(interceptor = AuthInterceptor())
            // OkHttp calls the authenticator on a 401 response so it can supply a retried request
            // or give up.
            authenticator(tokenAuthenticator)
            // Network interceptors run once per network attempt, after a connection exists.
            addNetworkInterceptor(HttpHeaderInteractor().getHttpHeaderInterceptor())
            addInterceptor(interceptor = LogHttpIntoSentryInterceptor())
            addInterceptor(interceptor = AnalyticsInteractor.httpLoggingInterceptor)

            retryOnConnectionFailure(true)
            LogDebug(this).addInterceptors()

            // 3xx responses are returned to the caller instead of being followed.
            followRedirects(false)
        }
}

/**
 * build and configure OkHttp client
 */
fun Scope.buildOkHttpClientSocket(): OkHttpClient {
    return buildOkHttpClientBuilder()
        .readTimeout(0, TimeUnit.SECONDS)
        .build()
}
