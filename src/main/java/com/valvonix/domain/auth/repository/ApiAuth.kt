/*
 * Declares the Retrofit endpoints of the auth service for user name, client IP, promo enrollment
 * and eligibility, and trading-account archive and password change. Each carries an api_url:
 * api_auth header, which HttpHeaderInteractor reads to choose Content-Type; for this value that is
 * application/json.
 */
package com.valvonix.domain.auth.repository

import com.valvonix.domain.account.data.network.response.UserNameResp
import com.valvonix.domain.auth.repository.model.request.EcnPromoEnableReq
import com.valvonix.domain.auth.repository.model.response.EcnPromoParticipantResponse
import com.valvonix.domain.auth.repository.model.response.TradingPasswordResp
import com.valvonix.domain.profile.repository.model.response.UserIpAddress
import kotlinx.coroutines.flow.Flow
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Methods returning Flow need a Flow call adapter registered on the Retrofit instance, while
 * suspend methods such as getUserIpAddress do not.
 */
interface ApiAuth {

    @Headers("api_url: api_auth")
    @GET("user/name")
    fun loadUserName(): Flow<UserNameResp>

    @Headers("api_url: api_auth")
    @GET("client_ip")
    suspend fun getUserIpAddress(): UserIpAddress

    @Headers("api_url: api_auth")
    @POST("ecn_promo/enable")
    fun ecnPromoEnableNew(@Body ecnPromoEnableReq: EcnPromoEnableReq): Flow<Response<Unit>>

    /**
     * The zero promo endpoints reuse the ECN request and eligibility response types.
     */
    @Headers("api_url: api_auth")
    @POST("office/zero_promo/enable")
    fun zeroPromoEnableNew(@Body ecnPromoEnableReq: EcnPromoEnableReq): Flow<Response<Unit>>

    @Headers("api_url: api_auth")
    @GET("ecn_promo/check_eligibility")
    fun ecnPromoParticipantNew(): Flow<EcnPromoParticipantResponse>

    @Headers("api_url: api_auth")
    @GET("office/zero_promo/check_eligibility")
    fun zeroPromoParticipantNew(): Flow<EcnPromoParticipantResponse>

    /**
     * Response<Unit> lets callers check the HTTP status, since these calls return no body they
     * use.
     */
    @Headers("api_url: api_auth")
    @PATCH("accounts/trading/{trading_id}/archive")
    fun archiveTrading(@Path("trading_id") tradingId: String): Flow<Response<Unit>>

    @Headers("api_url: api_auth")
    @PATCH("accounts/trading/{trading_id}/change_password")
    fun changeTradingPasswordNew(@Path("trading_id") tradingId: String): Flow<TradingPasswordResp>
}
