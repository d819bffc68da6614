/*
 * Declares the Retrofit POST to auth/token that exchanges a refresh token, with an overload that
 * also sends access_ttl.
 */
package com.valvonix.domain.auth.repository

import com.valvonix.domain.auth.repository.model.request.RefreshTokenReq
import com.valvonix.domain.auth.repository.model.response.TokenRespNew

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiAuthNew {

    @Headers("api_url: api_auth_new")
    @POST("auth/token")
    fun refreshToken(@Body request: RefreshTokenReq): Call<TokenRespNew>

    /**
     * Same path and header, but the TTL is added to the URL as a query parameter.
     */
    @Headers("api_url: api_auth_new")
    @POST("auth/token")
    fun refreshToken(
        @Body request: RefreshTokenReq,
        @Query("access_ttl") accessTtl: Int
    ): Call<TokenRespNew>
}
