/*
 * Declares account endpoints that Retrofit implements as suspend calls: user name, client IP,
 * promo eligibility and enrolment, and changing the password of a trading account or archiving it.
 * Every method sends the static header api_url: api_auth with its request.
 */
package com.valvonix.feature.http.domain.repository.remote.api

import com.valvonix.domain.account.data.network.response.UserNameResp
import com.valvonix.domain.auth.repository.model.request.EcnPromoEnableReq
import com.valvonix.domain.auth.repository.model.response.EcnPromoParticipantResponse
import com.valvonix.domain.auth.repository.model.response.TradingPasswordResp
import com.valvonix.domain.profile.repository.model.response.UserIpAddress
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiAuth {
    @GET("user/name")
    @Headers("api_url: api_auth")
    suspend fun loadUserName(): UserNameResp

    @GET("client_ip")
    @Headers("api_url: api_auth")
    suspend fun getUserIpAddress(): UserIpAddress

    @GET("office/zero_promo/check_eligibility")
    @Headers("api_url: api_auth")
    suspend fun zeroPromoParticipantNew(): EcnPromoParticipantResponse

    /**
     * Methods returning Response<Unit> give back the status instead of throwing on a non-2xx code
     * and ignore any body. Methods returning a model type throw HttpException on a non-2xx code.
     */
    @Headers("api_url: api_auth")
    @POST("office/zero_promo/enable")
    suspend fun zeroPromoEnableNew(@Body ecnPromoEnableReq: EcnPromoEnableReq): Response<Unit>

    @GET("ecn_promo/check_eligibility")
    @Headers("api_url: api_auth")
    suspend fun ecnPromoParticipantNew(): EcnPromoParticipantResponse

    @POST("ecn_promo/enable")
    @Headers("api_url: api_auth")
    suspend fun ecnPromoEnableNew(@Body ecnPromoEnableReq: EcnPromoEnableReq): Response<Unit>

    /**
     * tradingId is placed into the path segment and URL-encoded by Retrofit; the PATCH sends no
     * body.
     */
    @Headers("api_url: api_auth")
    @PATCH("accounts/trading/{trading_id}/change_password")
    suspend fun changeTradingPasswordNew(@Path("trading_id") tradingId: String): TradingPasswordResp

    @Headers("api_url: api_auth")
    @PATCH("accounts/trading/{trading_id}/archive")
    suspend fun archiveTrading(@Path("trading_id") tradingId: String): Response<Unit>
}
