/*
 * Builds one shared Retrofit instance, set up once on first use of the object, which turns service
 * interfaces into calls that return Flows or objects parsed by Gson.
 */
package com.valvonix.feature.http.domain.repository.remote

import com.valvonix.api.common.data.server.network.adapter.GsonDateAdapter
import com.valvonix.api.common.data.server.network.buildOkHttpClientBuilder
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitConfigurator {
    /**
     * Lenient Gson accepts slightly malformed JSON, and Date fields go through GsonDateAdapter.
     * gson and okHttpClient are declared before retrofit because object properties initialise in
     * order.
     */
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .registerTypeAdapter(Date::class.java, GsonDateAdapter())
        .create()

    private val okHttpClient: OkHttpClient = buildOkHttpClientBuilder(true)
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://test.com")
        .client(okHttpClient)
        .addCallAdapterFactory(FlowCallAdapterFactory.create())
        .addConverterFactory(
            GsonConverterFactory.create(
                gson,
            ),
        )
        .build()
}
