/*
 * Declares the two-factor sign-in calls: one exchanges a request and bearer string for a token,
 * the other requests an OTP code.
 */
package com.valvonix.api.domain.repository

import com.valvonix.feature.common.ca.data.server.request.auth.AuthReq2af
import com.valvonix.feature.common.ca.data.server.request.auth.Send2afOtpCode
import com.valvonix.feature.common.ca.data.server.response.OtpResp
import com.valvonix.feature.common.ca.data.server.response.TokenResp
import retrofit2.Response

interface Auth2FAAuthRepository {
    suspend fun auth(request: AuthReq2af, bearer: String): Response<TokenResp>

    /**
     * Returns the raw Retrofit Response, so callers check status and body themselves.
     */
    suspend fun sendOtp(request: Send2afOtpCode, bearer: String): Response<OtpResp>
}
