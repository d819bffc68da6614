/*
 * Retrofit endpoints for creating a trading account and loading a user by uid; the create call
 * posts to the same path as ApiAuth.createTradingAccount but uses other request and response
 * types.
 */
package com.valvonix.server

import com.valvonix.server.request.TradingCreateReq
import com.valvonix.server.response.TradingCreateResp
import com.valvonix.server.response.UserResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiUser {

    @POST("accounts/trading")
    suspend fun createNewTradingAccount(@Body data: TradingCreateReq): TradingCreateResp

    @GET("identify/users/{userUid}")
    suspend fun getUser(@Path("userUid") userUid: String): UserResp
}
