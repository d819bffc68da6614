/*
 * Declares one Retrofit POST with no body that cancels a partnership request and returns an
 * untyped Flow.
 */
package com.valvonix.feature.common.ca.data.server

import kotlinx.coroutines.flow.Flow

import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiPartnershipFlow {

    @Headers("api_url: api_partnership")
    @POST("partners/cancel_request")
    fun cancelRequest(): Flow<Any>
}
