/*
 * Fetches the mobile configuration as an untyped Gson JsonObject wrapped in a Response.
 */
package com.valvonix.feature.common.ca.data.server

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET

interface ApiUserWithoutAuth {

    @GET("mobile_conf/")
    suspend fun getMobileConfig(): Response<JsonObject>

}
