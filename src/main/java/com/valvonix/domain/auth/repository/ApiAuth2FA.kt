/*
 * Declares the Retrofit endpoints for two-factor status and for generating, enabling and disabling
 * a TOTP secret. All are tagged api_url: api_auth_2fa, which gets the default application/json
 * Content-Type in HttpHeaderInteractor.
 */
package com.valvonix.domain.auth.repository

import com.valvonix.domain.auth.repository.model.request.DisableTotpReq
import com.valvonix.domain.auth.repository.model.request.EnableTotpReq
import com.valvonix.domain.auth.repository.model.response.GenerateTotpSecretResp
import com.valvonix.domain.auth.repository.model.response.Status2FAResp
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiAuth2FA {

    /**
     * Wrapped in Response so callers can read the status code and error body, rather than getting
     * an exception on a non-2xx reply.
     */
    @Headers("api_url: api_auth_2fa")
    @GET("2fa/status")
    suspend fun status2FA(): Response<Status2FAResp>

    @Headers("api_url: api_auth_2fa")
    @POST("totp/generate_secret")
    fun generateTotpSecret(): Flow<GenerateTotpSecretResp>

    @Headers("api_url: api_auth_2fa")
    @POST("totp")
    fun enable2FA(@Body totpReq: EnableTotpReq): Flow<Unit>

    @Headers("api_url: api_auth_2fa")
    @POST("totp/disable")
    fun disable2FA(@Body totpDisableReq: DisableTotpReq): Flow<Unit>

}
