/*
 * Declares the token refresh call on auth/token with the header api_url: api_auth_new.
 */
package com.valvonix.feature.http.domain.repository.remote.api

import com.valvonix.domain.auth.repository.model.request.RefreshTokenReq
import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiAuthNewHttpService {

    @POST("auth/token")
    @Headers("api_url: api_auth_new")
    suspend fun refreshTokenSuspend(@Body request: RefreshTokenReq): TokenRespNew

    /**
     * Uses the same endpoint and body as the overload above but adds the access_ttl query
     * parameter, which the other overload does not send.
     */
    @POST("auth/token")
    @Headers("api_url: api_auth_new")
    suspend fun refreshTokenSuspend(
        @Body request: RefreshTokenReq,
        @Query("access_ttl") accessTtl: Int
    ): TokenRespNew

}
