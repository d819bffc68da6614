/*
 * Declares Retrofit endpoints for sign-in, token refresh, demo and real sign-up, password reset,
 * user info and trading-account management, each path resolved against the client's base URL.
 * Methods returning Response let callers read the HTTP status and error body themselves, while
 * methods returning a bare type yield the parsed body and, under Retrofit's rules, throw
 * HttpException on a non-2xx status. Four methods share POST auth/token and differ only in body
 * type, header and return wrapping.
 */
package com.valvonix.feature.common.ca.data.server

import com.valvonix.core.network.response.DemoRegistrationResp
import com.valvonix.core.network.response.RealRegistrationResp
import com.valvonix.feature.common.ca.data.server.request.EcnPromoEnableReq
import com.valvonix.feature.common.ca.data.server.request.PasswordReq
import com.valvonix.feature.common.ca.data.server.request.RefreshTokenReq
import com.valvonix.feature.common.ca.data.server.request.RegistrationReq
import com.valvonix.feature.common.ca.data.server.request.TradingAccountsReq
import com.valvonix.feature.common.ca.data.server.request.auth.AuthReq
import com.valvonix.feature.common.ca.data.server.response.AccountWalletResp
import com.valvonix.feature.common.ca.data.server.response.AccountsResp
import com.valvonix.feature.common.ca.data.server.response.TokenResp
import com.valvonix.feature.common.ca.data.server.response.TradingAccountsResp
import com.valvonix.feature.common.ca.data.server.response.TradingPasswordResp
import com.valvonix.feature.common.ca.data.server.response.UserIpAddress
import com.valvonix.feature.common.ca.data.server.response.UserNameResp
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiAuth {

    @POST("users/passwords/reset")
    suspend fun resetPass(
        @Body request: PasswordReq,
    ): Response<ResponseBody>

    @POST("auth/sign_up/demo")
    suspend fun registerDemo(
        @Body request: RegistrationReq,
    ): DemoRegistrationResp

    @POST("auth/sign_up/real")
    suspend fun registerReal(
        @Body request: RegistrationReq,
    ): RealRegistrationResp

    /**
     * Same endpoint as the overload below, but also sends the reCAPTCHA token in the rc-token
     * header.
     */
    @POST("auth/token")
    suspend fun auth(
        @Header("rc-token") reCaptchaToken: String,
        @Body request: AuthReq,
    ): Response<TokenResp>

    @POST("auth/token")
    suspend fun auth(
        @Body request: AuthReq,
    ): Response<TokenResp>

    /**
     * Throws on an error status, so use refreshTokenWithResponse when the caller must branch on
     * the status code.
     */
    @POST("auth/token")
    suspend fun refreshToken(
        @Body request: RefreshTokenReq,
    ): TokenResp

    @POST("auth/token")
    suspend fun refreshTokenWithResponse(
        @Body request: RefreshTokenReq,
    ): Response<TokenResp>


    @GET("user/name")
    suspend fun getUserName(): Response<UserNameResp>

    @GET("client_ip")
    suspend fun getUserIpAddress(): UserIpAddress

    @GET("accounts/wallet")
    suspend fun getAccountWallets(): AccountWalletResp

    @GET("accounts/trading")
    suspend fun getAccounts(): AccountsResp

    @GET("ecn_promo/user_participant")
    suspend fun ecnPromoParticipant(): Response<Boolean>

    @POST("ecn_promo/enable")
    suspend fun ecnPromoEnable(@Body ecnPromoEnableReq: EcnPromoEnableReq): Response<Unit>

    /**
     * Shares POST accounts/trading with ApiUser.createNewTradingAccount but sends a
     * TradingAccountsReq body and parses a TradingAccountsResp.
     */
    @POST("accounts/trading")
    suspend fun createTradingAccount(@Body tradingAccountsReq: TradingAccountsReq): TradingAccountsResp

    /**
     * Sends no body, so the trading id in the path alone selects the account.
     */
    @PATCH("accounts/trading/{trading_id}/change_password")
    suspend fun changeTradingPassword(@Path("trading_id") tradingId: String): TradingPasswordResp

    /**
     * Has no declared return type, so the response body is dropped and only success or a thrown
     * failure reaches the caller.
     */
    @PATCH("accounts/trading/{trading_id}/archive")
    suspend fun archiveTrading(@Path("trading_id") tradingId: String)
}
