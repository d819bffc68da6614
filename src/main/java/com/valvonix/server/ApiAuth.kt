/*
 * Declares Retrofit suspend endpoints for authentication, registration, client IP lookup and the
 * user's trading and wallet accounts. Methods that return a plain body type throw on a non-2xx
 * response. Methods that return Response expose the status code and error body for the caller to
 * inspect.
 */
package com.valvonix.server

import com.valvonix.server.request.AuthReq
import com.valvonix.server.request.PasswordReq
import com.valvonix.server.request.RefreshTokenReq
import com.valvonix.server.request.RegistrationReq
import com.valvonix.server.request.TradingAccountsReq
import com.valvonix.server.response.AccountWalletResp
import com.valvonix.server.response.AccountsResp
import com.valvonix.server.response.DemoRegistrationResp
import com.valvonix.server.response.RealRegistrationResp
import com.valvonix.server.response.TokenResp
import com.valvonix.server.response.TradingAccountsResp
import com.valvonix.server.response.TradingPasswordResp
import com.valvonix.server.response.UserIpAddress
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiAuth {
    @GET("client_ip")
    suspend fun getUserIpAddress(): UserIpAddress

    @GET("accounts/trading")
    suspend fun getAccounts(): AccountsResp

    @GET("accounts/wallet")
    suspend fun getAccountWallets(): AccountWalletResp

    /**
     * Both auth overloads and both refresh methods post to auth/token. They differ only in the
     * request body type, the optional rc_token header and whether the raw Response is returned.
     */
    @POST("auth/token")
    suspend fun auth(@Body request: AuthReq): Response<TokenResp>

    @POST("auth/token")
    suspend fun auth(
        @Header("rc_token") reCaptchaToken: String,
        @Body request: AuthReq,
    ): Response<TokenResp>

    @POST("auth/token")
    suspend fun refreshToken(@Body request: RefreshTokenReq): TokenResp

    @POST("auth/token")
    suspend fun refreshTokenWithResponse(@Body request: RefreshTokenReq): Response<TokenResp>

    @POST("reg/mobile/real")
    suspend fun registerReal(@Body request: RegistrationReq): RealRegistrationResp

    @POST("reg/mobile/demo")
    suspend fun registerDemo(@Body request: RegistrationReq): DemoRegistrationResp

    @POST("auth/passwords/reset")
    suspend fun resetPass(@Body request: PasswordReq): Response<ResponseBody>

    /**
     * Returns Unit, so any body of a successful response is ignored, and a non-2xx status throws.
     */
    @PATCH("accounts/trading/{trading_id}/archive")
    suspend fun archiveTrading(@Path("trading_id") tradingId: String)

    /**
     * Shares the accounts/trading path with the GET above, and the HTTP method selects creation.
     */
    @POST("accounts/trading")
    suspend fun createTradingAccount(@Body tradingAccountsReq: TradingAccountsReq): TradingAccountsResp

    @PATCH("accounts/trading/{trading_id}/change_password")
    suspend fun changeTradingPassword(@Path("trading_id") tradingId: String): TradingPasswordResp
}
