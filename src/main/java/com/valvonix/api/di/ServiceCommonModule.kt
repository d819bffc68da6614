/*
 * Registers lazily created Koin singletons for networking: a base URL, a shared lock, three named
 * OkHttp clients, Gson and two named Retrofit instances. Consumers must request the matching
 * qualifier to get the intended instance.
 */
package com.valvonix.api.di

import com.valvonix.api.data.server.common.network.buildOkHttpClientRefreshJwt
import com.valvonix.api.data.server.common.network.buildOkHttpClient
import com.valvonix.api.data.server.common.network.buildOkHttpClientWithoutAuth
import com.valvonix.api.data.server.common.network.buildRetrofitNewApiBaseWithAuth
import com.valvonix.api.data.server.common.network.buildRetrofitNewApiBaseWithoutAuth
import com.valvonix.api.data.server.common.network.adapter.createGson
import com.valvonix.datastore.data.DataStoreSetting
import com.google.gson.Gson
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val serviceCommonModule = module {
    single(named("url_new_api_base")) {
        val setting = get<DataStoreSetting>()
        // Blocks the resolving thread until the setting is read, and single caches the result, so
        // later changes to the stored URL are not seen here.
        runBlocking(Dispatchers.IO) {
            // Takes only the first flow value; a null value or an empty flow falls back to the
            // fixed URL.
            setting.remoteEndpoints().newApiBaseUrl().get().firstOrNull()
                ?: "https://api.service.example/v1/"
        }
    }
    // Every component that requests this qualifier gets the same lock instance.
    single(named("reentrant_lock_update_jwt")) {
        ReentrantLock()
    }
    single<OkHttpClient>(named("client_with_auth")) { buildOkHttpClient(get()) }
    single<OkHttpClient>(named("client_without_auth")) { buildOkHttpClientWithoutAuth(get()) }
    single<OkHttpClient>(named("client_refresh_jwt")) { buildOkHttpClientRefreshJwt(get()) }
    single<Gson> { createGson() }
    single<Retrofit>(named("retrofitNewApiBaseWithAuth")) { buildRetrofitNewApiBaseWithAuth() }
    single<Retrofit>(named("retrofitNewApiBaseWithoutAuth")) { buildRetrofitNewApiBaseWithoutAuth() }
}
