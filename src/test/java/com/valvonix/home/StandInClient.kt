package com.valvonix.home

import com.google.gson.Gson
import com.valvonix.api.common.data.server.network.adapter.createGson
import com.valvonix.backend.BackendStandIn
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.di.appModule
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The app's Koin modules' network part and the login chain are not built yet: this logs a stand-in
 * user in and starts Koin with the app's appModule plus the given apis, made the way the app's
 * remote module makes them (Flow call adapter, the app's Gson; the Retrofit single) over a client that
 * sends the token.
 */
object StandInClient {
    fun start(email: String, apis: Module) {
        val base = BackendStandIn.start()
        val token = OkHttpClient.Builder().setConnectionSpecTLSv12().build().newCall(Request.Builder().url(base + "v1/auth/token")
            .post("""{"username":"$email","password":"secret"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JSONObject(it.body.string()).getString("access_token") }
        val client = OkHttpClient.Builder().setConnectionSpecTLSv12()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        GlobalContext.stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appModule, org.koin.dsl.module {
                single<Gson> { createGson() }
                single<Retrofit> {
                    Retrofit.Builder().baseUrl(base).client(client).addCallAdapterFactory(FlowCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(get<Gson>())).build()
                }
            }, apis)
        }
    }
}
