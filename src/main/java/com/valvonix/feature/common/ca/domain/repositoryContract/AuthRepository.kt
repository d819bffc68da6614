/*
 * Declares authentication calls, with and without a reCAPTCHA token, and password reset, each
 * returning the raw Retrofit Response so callers inspect status and body themselves.
 */
package com.valvonix.feature.common.ca.domain.repositoryContract

import com.valvonix.feature.common.ca.data.server.request.PasswordReq
import com.valvonix.feature.common.ca.data.server.request.auth.AuthReq
import com.valvonix.feature.common.ca.data.server.response.TokenResp
import okhttp3.ResponseBody
import retrofit2.Response

interface AuthRepository {
    suspend fun auth(req: AuthReq, reCaptchaToken: String): Response<TokenResp>

    suspend fun auth(req: AuthReq): Response<TokenResp>

    suspend fun resetPass(req: PasswordReq): Response<ResponseBody>
}
