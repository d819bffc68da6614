/*
 * Retrofit service with two user endpoints, each sending the api_url header: a suspending GET that
 * loads one user by uid, and a POST that creates a trading account and returns a Flow.
 */
package com.valvonix.domain.profile.repository

import com.valvonix.domain.profile.repository.model.request.TradingRealCreateReq
import com.valvonix.domain.profile.repository.model.response.TradingCreateResp
import com.valvonix.domain.profile.repository.model.response.UserResp
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiUser {

    /**
     * Retrofit substitutes userUid into the path and URL-encodes it by default.
     */
    @Headers("api_url: api_user")
    @GET("identify/users/{userUid}")
    suspend fun getUser(
        @Path("userUid") userUid: String,
    ): UserResp

    /**
     * Returning Flow requires a Flow-capable call adapter in the Retrofit setup.
     */
    @Headers("api_url: api_user")
    @POST("accounts/trading")
    fun createNewTradingRealAccountNew(@Body data: TradingRealCreateReq): Flow<TradingCreateResp>
}
