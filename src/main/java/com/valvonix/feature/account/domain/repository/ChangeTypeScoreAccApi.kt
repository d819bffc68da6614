/*
 * Declares Retrofit endpoints that post an account group change and fetch the groups a trading
 * account may move to. Both return Flow and send the same fixed "api_url" header.
 */
package com.valvonix.feature.account.domain.repository

import com.valvonix.domain.coordinator.entity.GetTypesAccResponse
import com.valvonix.feature.account.domain.model.ChangeTypeScoreAccRequest
import com.valvonix.feature.account.domain.model.ChangeTypeScoreAccResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChangeTypeScoreAccApi {

    /**
     * The body is serialized from the given ChangeTypeScoreAccRequest, and the reply is parsed
     * into ChangeTypeScoreAccResponse.
     */
    @Headers("api_url: api_change_type")
    @POST("account_requests")
    fun changeTypeScoreAccNew(@Body data: ChangeTypeScoreAccRequest): Flow<ChangeTypeScoreAccResponse>

    /**
     * idAcc fills the {idAcc} path segment; account_condition is sent as "islamic" unless a caller
     * passes another value.
     */
    @Headers("api_url: api_change_type")
    @GET("accounts/trading/{idAcc}/available_account_groups")
    fun getTypesAccNew(
        @Path("idAcc") idAcc: String,
        @Query("account_condition") accountCondition: String = "islamic",
    ): Flow<GetTypesAccResponse>
}
