/*
 * Declares the Retrofit endpoints for Agora trades and the user profile. Both trade methods hit
 * the same path with the same filter and page query parameters. getOrders suspends and returns one
 * response. getOrdersFlow returns a Flow, which Retrofit can only produce when a call adapter for
 * Flow is registered.
 */
package com.valvonix.domain.agora.repository

import com.valvonix.domain.agora.repository.model.AgoraUserProfileResponse
import com.valvonix.domain.agora.repository.model.OrdersResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface ApiAgora {

    @Headers("api_url: api_auth_trades")
    @GET("v2/agora/trades")
    suspend fun getOrders(
        @Query("filter[login]") login: Int,
        @Query("filter[status]") status: String,
        @Query("filter[user_uid]") userUid: String,
        @Query("filter[platform]") platform: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): OrdersResponse

    @Headers("api_url: api_auth_trades")
    @GET("v2/agora/trades")
    fun getOrdersFlow(
        @Query("filter[login]") login: Int,
        @Query("filter[status]") status: String,
        @Query("filter[user_uid]") userUid: String,
        @Query("filter[platform]") platform: String,
        @Query("page[number]") pageNumber: Int,
        @Query("page[size]") pageSize: Int,
    ): Flow<OrdersResponse>

    @Headers("api_url: api_auth")
    @GET("agora/users/profile ")
    fun getUserProfile(): Flow<AgoraUserProfileResponse>

}
