/*
 * Declares Retrofit endpoints for profile lookup by user id, trading-account creation and two
 * promo participation checks. Retrofit URL-encodes each id before putting it into its path
 * segment.
 */
package com.valvonix.feature.common.ca.data.server

import com.valvonix.feature.common.ca.data.server.request.TradingCreateReq
import com.valvonix.feature.common.ca.data.server.response.FifteenYearsIsParticipantResp
import com.valvonix.feature.common.ca.data.server.response.TradingCreateResp
import com.valvonix.feature.common.ca.data.server.response.UserResp
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiUser {

    @GET("identify/users/{userUid}")
    suspend fun getUser(@Path("userUid") userUid: String): UserResp

    @POST("accounts/trading")
    suspend fun createNewTradingAccount(@Body data: TradingCreateReq): TradingCreateResp

    @GET("promo/fifteen_years/{userUid}/is_participant")
    suspend fun getIsParticipant15Years(@Path("userUid") userUid: String): Response<FifteenYearsIsParticipantResp>

    /**
     * Parsed with the same FifteenYearsIsParticipantResp type as the fifteen-years check, so both
     * checks share one response shape.
     */
    @GET("nycoupons/competition/{userUid}/is_participant")
    suspend fun getNyCouponsCompetitionIsParticipant(
        @Path("userUid") userUid: String
    ): Response<FifteenYearsIsParticipantResp>

}
