/*
 * Declares a Retrofit GET for the mobile config JSON, returning the raw Response so callers read
 * the body themselves.
 */
package com.valvonix.domain.config.data.network

import kotlinx.serialization.json.JsonObject

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

internal interface ApiConfigService {

    @Headers("api_url: config")
    @GET("mobileconfig/mobileconfig.json")
    suspend fun getMobileConfig(): Response<JsonObject>

}
