/*
 * Retrofit endpoints for TOTP two-factor setup: read the status of each method, get a fresh signed
 * secret, then enable it with a code or disable it with a password.
 */
package com.valvonix.api.data.server.auth2FA

import com.valvonix.api.data.server.auth2FA.request.DisableTotpReq
import com.valvonix.api.data.server.auth2FA.request.EnableTotpReq
import com.valvonix.api.data.server.auth2FA.response.GenerateTotpSecretResp
import com.valvonix.api.data.server.auth2FA.response.Status2FAResp
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiAuth2FA {
    @GET("2fa/status")
    suspend fun status2FA(

    ): Response<Status2FAResp>

    /**
     * EnableTotpReq repeats the secret, signature and generated_at fields of
     * GenerateTotpSecretResp and adds the user's code.
     */
    @POST("totp")
    suspend fun enable2FA(
        @Body totpReq: EnableTotpReq,
    ): Response<ResponseBody>

    @POST("totp/disable")
    suspend fun disable2FA(
        @Body totpDisableReq: DisableTotpReq,
    ): Response<ResponseBody>

    @POST("totp/generate_secret")
    suspend fun generateTotpSecret(): Response<GenerateTotpSecretResp>
}
