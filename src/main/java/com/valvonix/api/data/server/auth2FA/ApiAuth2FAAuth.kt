/*
 * Retrofit calls that carry a caller-supplied Authorization header: one exchanges an AuthReq2af
 * for a TokenResp, the other requests an OTP code and returns an OtpResp.
 */
package com.valvonix.api.data.server.auth2FA

import com.valvonix.feature.common.ca.data.server.request.auth.AuthReq2af
import com.valvonix.feature.common.ca.data.server.request.auth.Send2afOtpCode
import com.valvonix.feature.common.ca.data.server.response.OtpResp
import com.valvonix.feature.common.ca.data.server.response.TokenResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiAuth2FAAuth {

    @POST("token")
    suspend fun auth(
        @Header("Authorization") auth: String,
        @Body request: AuthReq2af
    ): Response<TokenResp>

    /**
     * Accept-Language defaults to request.lang, taken from the body on each call, so callers need
     * not pass the language twice.
     */
    @POST("otp")
    suspend fun sendOtp(
        @Header("Authorization") auth: String,
        @Body request: Send2afOtpCode,
        @Header("Accept-Language") lang: String = request.lang
    ): Response<OtpResp>

}
