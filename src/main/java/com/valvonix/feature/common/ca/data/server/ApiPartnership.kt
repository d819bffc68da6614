/*
 * Declares Retrofit endpoints for partnership change requests: a POST that submits a partner code
 * and returns a Flow, and a suspending GET that reads the existing change requests.
 */
package com.valvonix.feature.common.ca.data.server

import com.valvonix.feature.common.ca.data.server.request.SendPartnerCodeRequest
import com.valvonix.feature.common.ca.data.server.response.PartnerChangesResponse

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiPartnership {
    @Headers("api_url: api_partnership")
    @POST("partners/create_change_request")
    fun sendPartnerCode(@Body createPartner: SendPartnerCodeRequest): Flow<Unit>

    @Headers("api_url: api_partnership")
    @GET("partners/change_requests")
    suspend fun getPartnerChanges(): PartnerChangesResponse
}
