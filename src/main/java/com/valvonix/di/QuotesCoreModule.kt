/*
 * Builds the shared Retrofit setup for the backend API and registers one copy under a string
 * qualifier. apiBaseInstanceRetrofit configures an OkHttp client with interceptors, TLS settings,
 * timeouts and retry. It then takes the base URL from ConfigInteractor's config and adds a Result
 * call adapter and a Gson converter. Each call produces new instances.
 */
package com.valvonix.di

import com.valvonix.api.common.data.server.network.interseptor.ChangeBaseUrlInterceptor
import com.valvonix.core.ResultAdapterFactory
import com.valvonix.core.network.interceptor.LogDebug
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

enum class QuotesCoreModule {
    WP_INSTANCE_RETROFIT,
    QUOTE_INSTANCE_RETROFIT
}

val quotesCoreModule = module {
    // The qualifier is the string "QUOTE_INSTANCE_RETROFIT", not the enum constant, so lookups
    // must use the same string.
    single<Retrofit>(
        qualifier = named("QUOTE_INSTANCE_RETROFIT")
    ) {
        apiBaseInstanceRetrofit()
    }
}

fun Scope.apiBaseInstanceRetrofit(): Retrofit {
    val httpClientBuilder = OkHttpClient.Builder()
    LogDebug(httpClientBuilder).addInterceptors()
    httpClientBuilder.addInterceptor(ChangeBaseUrlInterceptor())
    httpClientBuilder.setConnectionSpecTLSv12()
    // Connect and read timeouts are each 60 seconds.
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
    // Lets OkHttp retry a request after a connection failure.
    httpClientBuilder.retryOnConnectionFailure(true)
    val okHttpClient: OkHttpClient = httpClientBuilder.build()

    // The base URL is read once, when this function runs, so later config changes do not reach an
    // already built Retrofit.
    val baseURl =
        ConfigInteractor.config.configPlatform.configEndPoint.newApiBaseUrl
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseURl)
        .addCallAdapterFactory(ResultAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .client(okHttpClient)
        .build()
    return retrofit
}
