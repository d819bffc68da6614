/*
 * Declares a Retrofit endpoint that returns provider settings for a verification type as a flow.
 */
package com.valvonix.domain.getid.repository.remote

import com.valvonix.domain.getid.repository.remote.response.GetIdResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface GetIdApi {
    @Headers("api_url: api_get_id")
    @GET("identify/{verificationType}_verification_provider/settings")
    fun getId(@Path("verificationType") verificationType: String): Flow<GetIdResponse>
}
