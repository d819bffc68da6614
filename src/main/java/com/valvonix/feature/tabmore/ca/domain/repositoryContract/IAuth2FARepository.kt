/*
 * Declares the suspending calls for two-factor authentication: reading its status, generating a
 * TOTP secret, and turning it on or off with a request body.
 */
package com.valvonix.feature.tabmore.ca.domain.repositoryContract

import com.valvonix.api.data.server.auth2FA.request.DisableTotpReq
import com.valvonix.api.data.server.auth2FA.request.EnableTotpReq
import com.valvonix.api.data.server.auth2FA.response.GenerateTotpSecretResp
import com.valvonix.api.data.server.auth2FA.response.Status2FAResp
import okhttp3.ResponseBody
import retrofit2.Response

interface IAuth2FARepository {

    suspend fun status2FA(): Response<Status2FAResp>

    suspend fun generateTotpSecret(): Response<GenerateTotpSecretResp>

    /**
     * Enable and disable return an untyped body, so callers check only the HTTP status of the
     * Response.
     */
    suspend fun enable2FA(totpReq: EnableTotpReq): Response<ResponseBody>

    suspend fun disable2FA(totpDisableReq: DisableTotpReq): Response<ResponseBody>
}
