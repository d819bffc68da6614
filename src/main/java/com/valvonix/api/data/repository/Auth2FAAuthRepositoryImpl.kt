/*
 * Passes two-factor auth and OTP-send requests straight to the API and returns the raw Retrofit
 * `Response`, so callers must check the status code and body themselves; nothing is mapped or
 * caught here.
 */
package com.valvonix.api.data.repository

import com.valvonix.api.data.server.auth2FA.ApiAuth2FAAuth
import com.valvonix.api.domain.repository.Auth2FAAuthRepository
import com.valvonix.feature.common.ca.data.repository.BaseRepository
import com.valvonix.feature.common.ca.data.server.request.auth.AuthReq2af
import com.valvonix.feature.common.ca.data.server.request.auth.Send2afOtpCode
import com.valvonix.feature.common.ca.data.server.response.OtpResp
import com.valvonix.feature.common.ca.data.server.response.TokenResp
import retrofit2.Response

internal class Auth2FAAuthRepositoryImpl(
    private val auth2FAApi: ApiAuth2FAAuth,
) : BaseRepository(), Auth2FAAuthRepository {

    override suspend fun auth(
        request: AuthReq2af, bearer: String,
    ): Response<TokenResp> =
        auth2FAApi.auth(bearer,request)

    override suspend fun sendOtp(request: Send2afOtpCode, bearer: String)
    : Response<OtpResp> =
        auth2FAApi.sendOtp(bearer, request)
}
