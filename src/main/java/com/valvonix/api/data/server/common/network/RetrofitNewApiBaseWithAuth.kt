/*
 * Builds the Retrofit instance for the new API, taking the base URL, the client named
 * client_with_auth and Gson from the Koin scope, with Gson converting bodies.
 */
package com.valvonix.api.data.server.common.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun Scope.buildRetrofitNewApiBaseWithAuth(): Retrofit =
    Retrofit.Builder()
        .baseUrl(get<String>(named("url_new_api_base")))
        .client(get<OkHttpClient>(named("client_with_auth")))
        .addConverterFactory(
            GsonConverterFactory.create(
                get<Gson>()
            )
        )
        .build()
