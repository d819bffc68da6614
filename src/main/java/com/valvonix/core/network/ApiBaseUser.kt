/*
 * Retrofit endpoint returning payment instruments as raw JSON, sending a fixed api_url header.
 */
package com.valvonix.core.network

import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface ApiBaseUser {

  @Headers("api_url: api_base_user")
  @GET("identify/payment_instruments")
  suspend fun paymentInstruments(): Response<JsonObject>
}
