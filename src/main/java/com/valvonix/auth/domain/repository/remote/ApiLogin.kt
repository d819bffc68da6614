/*
 * Declares two overloads for the same token endpoint. The first also sends an X-Rc-Api header and
 * an access_ttl query; the second sends only the rc-token header and the body.
 */
package com.valvonix.auth.domain.repository.remote

import com.valvonix.auth.domain.repository.remote.request.LoginRequest
import com.valvonix.auth.domain.repository.remote.response.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiLogin {


    /**
     * When reCaptchaToken is null, Retrofit omits the rc-token header. Kotlin callers that leave
     * out rcApi send v3.
     */
    @Headers("api_url: api_login")
    @POST("v1/auth/token")
    suspend fun auth(
        @Header("rc-token") reCaptchaToken:String?,
        @Header("X-Rc-Api") rcApi:String = "v3",
        @Body data: LoginRequest,
        @Query("access_ttl") accessTtl: Int,
    ): Response<LoginResponse>

    @Headers("api_url: api_login")
    @POST("v1/auth/token")
    suspend fun auth(
        @Header("rc-token") reCaptchaToken: String?,
        @Body data: LoginRequest,
        ): Response<LoginResponse>
}
