/*
 * Koin module that wires the two-factor auth API: two Retrofit instances share one base URL and
 * Gson converter but use different OkHttpClients, "client_with_auth" for ApiAuth2FA and
 * "client_without_auth" for ApiAuth2FAAuth. The base URL is resolved once from DataStore, and the
 * repository is built on the client without auth.
 */
package com.valvonix.api.di

import com.valvonix.api.data.repository.Auth2FAAuthRepositoryImpl
import com.valvonix.api.data.server.auth2FA.ApiAuth2FA
import com.valvonix.api.data.server.auth2FA.ApiAuth2FAAuth
import com.valvonix.api.domain.repository.Auth2FAAuthRepository
import com.valvonix.datastore.data.DataStoreSetting
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val serviceAuth2FAModule = module {

    // Stored auth endpoint, or the default one when nothing is stored
    single<String>(named("apiAuthBaseUrl")) {
        val dataStoreSetting = get<DataStoreSetting>()
        // runBlocking holds the resolving thread until the flow emits its first value; because
        // this is a single, the URL is cached, so later changes to the stored endpoint are not
        // picked up by these clients.
        return@single runBlocking(Dispatchers.IO) {
            dataStoreSetting.remoteEndpoints().apiAuthBaseUrl().get().firstOrNull() ?: "https://auth.example/api/v1/"
        }
    }

    single<Retrofit>(named("apiAuth2FA")) { buildApiAuth2FARetrofit(this) }
    single { createApiAuth2FA(this) }

    // Same base URL and converter as the other Retrofit instance; only the OkHttpClient qualifier
    // differs.
    single<Retrofit>(named("apiAuth2FAAuth")) { buildApiAuth2FAAuthRetrofit(this) }
    single { createApiAuth2FAAuth(this) }

    single<Auth2FAAuthRepository> {
        Auth2FAAuthRepositoryImpl(get<ApiAuth2FAAuth>())
    }
}

private fun buildApiAuth2FARetrofit(scope: Scope): Retrofit = Retrofit.Builder()
    .baseUrl(scope.get<String>(named("apiAuthBaseUrl")))
    .client(scope.get<OkHttpClient>(named("client_with_auth")))
    .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
    .build()

private fun createApiAuth2FA(scope: Scope): ApiAuth2FA =
    lazy { scope.get<Retrofit>(named("apiAuth2FA")) }.value.create(ApiAuth2FA::class.java)

private fun buildApiAuth2FAAuthRetrofit(scope: Scope): Retrofit = Retrofit.Builder()
    .baseUrl(scope.get<String>(named("apiAuthBaseUrl")))
    .client(scope.get<OkHttpClient>(named("client_without_auth")))
    .addConverterFactory(GsonConverterFactory.create(scope.get<Gson>()))
    .build()

private fun createApiAuth2FAAuth(scope: Scope): ApiAuth2FAAuth =
    lazy { scope.get<Retrofit>(named("apiAuth2FAAuth")) }.value.create(ApiAuth2FAAuth::class.java)
