/*
 * Declares the second-factor login and OTP-send calls, both tagged with the api_login_2fa header.
 * Their relative paths, token and otp, resolve against the client's base URL.
 */
package com.valvonix.auth.domain.repository.remote

import com.valvonix.auth.domain.repository.remote.request.Login2FARequest
import com.valvonix.auth.domain.repository.remote.request.SendOtpRequest
import com.valvonix.auth.domain.repository.remote.response.Login2FAResponse
import com.valvonix.auth.domain.repository.remote.response.SendOtpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiLogin2FA {

    /**
     * The bearer string goes out verbatim as the Authorization value, so the caller must pass the
     * whole header value.
     */
    @Headers("api_url: api_login_2fa")
    @POST("token")
    suspend fun auth(
        @Header("Authorization") bearer:String,
        @Body data: Login2FARequest,
        ): Response<Login2FAResponse>



    @Headers("api_url: api_login_2fa")
    @POST("otp")
    suspend fun sendOtp(
        @Header("Authorization") bearer:String,
        @Body data: SendOtpRequest,
    ): Response<SendOtpResponse>

}
