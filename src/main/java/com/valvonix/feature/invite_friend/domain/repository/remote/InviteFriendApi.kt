/*
 * Declares the Retrofit endpoints for the invite-friend feature: creating a promo code, submitting
 * a code as a change request, reading change requests, and paging through referred clients. Every
 * call sends the same api_url header, and three return Flows while the client list is a suspend
 * call.
 */
package com.valvonix.feature.invite_friend.domain.repository.remote

import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface InviteFriendApi {

    @Headers("api_url: api_invite_friend")
    @POST("partner_friend")
    fun createPromoCode(): Flow<CreatePromoResponse>

    @Headers("api_url: api_invite_friend")
    @POST("partners/create_change_request")
    fun sendCode(@Body body: CreateChangeRequest): Flow<CreateChangeRequestResponse>

    @Headers("api_url: api_invite_friend")
    @GET("partners/change_requests")
    fun getChangeRequest(): Flow<ChangeRequestResponse>

    @Headers("api_url: api_invite_friend")
    @GET("partner_friend/clients")
    suspend fun getClients(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ReferrerClientsResponse
}
