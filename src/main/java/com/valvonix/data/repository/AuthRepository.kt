/*
 * Wraps ApiAuth account, login, password-reset and client-IP calls, routing each through the
 * inherited request(); login and reset keep the Retrofit Response, while the others yield bodies.
 */
package com.valvonix.data.repository

import com.valvonix.server.ApiAuth
import com.valvonix.server.request.AuthReq
import com.valvonix.server.request.PasswordReq
import com.valvonix.server.response.AccountsResp
import com.valvonix.server.response.TokenResp
import com.valvonix.server.response.UserIpAddress
import okhttp3.ResponseBody
import retrofit2.Response

class AuthRepository(
    private val authApi: ApiAuth,
): BaseRepository() {

    suspend fun getAccounts(): AccountsResp =
        authApi.getAccounts().request()

    suspend fun auth(req: AuthReq): Response<TokenResp> =
        authApi.auth(req).request()

    /**
     * The reCAPTCHA token goes to ApiAuth before the request body, the reverse of this method's
     * parameter order.
     */
    suspend fun auth(req: AuthReq, reCaptchaToken: String): Response<TokenResp> =
        authApi.auth(reCaptchaToken, req).request()

    suspend fun resetPass(req: PasswordReq): Response<ResponseBody> =
        authApi.resetPass(req).request()

    suspend fun getClientIpAddress(): UserIpAddress = authApi.getUserIpAddress().request()
}
