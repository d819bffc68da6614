/*
 * Declares the user endpoints, both tagged api_url: api_user: creating a real trading account and
 * fetching a user by identifier.
 */
package com.valvonix.feature.http.domain.repository.remote.api

import com.valvonix.domain.profile.repository.model.request.TradingRealCreateReq
import com.valvonix.domain.profile.repository.model.response.TradingCreateResp
import com.valvonix.domain.profile.repository.model.response.UserResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiUser {
    @Headers("api_url: api_user")
    @POST("accounts/trading")
    suspend fun createNewTradingRealAccountNew(@Body data: TradingRealCreateReq): TradingCreateResp


    /**
     * userUid fills the path segment of the same name and is URL-encoded by Retrofit; a non-2xx
     * response throws.
     */
    @GET("identify/users/{userUid}")
    @Headers("api_url: api_user")
    suspend fun getUser(@Path("userUid") userUid: String): UserResp

}
