/*
 * Declares the two-factor endpoints: disabling TOTP, enabling TOTP and reading the status.
 */
package com.valvonix.feature.http.domain.repository.remote.api

import com.valvonix.domain.auth.repository.model.request.DisableTotpReq
import com.valvonix.domain.auth.repository.model.request.EnableTotpReq
import com.valvonix.domain.auth.repository.model.response.Status2FAResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiAuth2FA {
    @Headers("api_url: api_auth_2fa")
    @POST("totp/disable")
    suspend fun disable2FA(@Body totpDisableReq: DisableTotpReq)

    /**
     * Enabling uses api_mfa and a v1/mfa path, unlike the two api_auth_2fa calls. The Unit return
     * discards the body and throws on a non-2xx code.
     */
    @Headers("api_url: api_mfa")
    @POST("v1/mfa/totp/enable")
    suspend fun enable2FA(@Body totpReq: EnableTotpReq)

    @GET("2fa/status")
    @Headers("api_url: api_auth_2fa")
    suspend fun status2FA(): Response<Status2FAResp>
}
