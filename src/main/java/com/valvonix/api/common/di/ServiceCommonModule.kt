/*
 * Registers lazily created singletons with Koin: two OkHttpClient instances told apart only by
 * string qualifiers, and one unqualified Gson.
 */
package com.valvonix.api.common.di

import com.valvonix.api.common.data.server.network.adapter.createGson
import com.valvonix.api.common.data.server.network.buildOkHttpClient
import com.valvonix.api.common.data.server.network.buildOkHttpClientSocket
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceCommonModule = module {
    // Both clients share the OkHttpClient type, so an injection site must give the exact qualifier
    // string to get the intended one.
    single<OkHttpClient>(
        qualifier = named("okHttpClient")
    ) { buildOkHttpClient() }
    single<OkHttpClient>(
        qualifier = named("okHttpClientSocket")
    ) { buildOkHttpClientSocket() }
    single<Gson>(
        qualifier = null
    ) { createGson() }
}
