/*
 * Retrofit suspend endpoints that list the account groups a trading account can move to and then
 * submit a request to move it to one, each typed as ResultCore.
 */
package com.valvonix.bottomseetsislamictoplug.network

import com.valvonix.core.ResultCore
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChangeTypeScoreAccApi {

    /**
     * The absolute URL replaces any Retrofit base URL, and accountCondition is sent as "islamic"
     * unless the caller passes another value.
     */
    @GET("https://api.prod.broker.example/v1/accounts/trading/{idAcc}/available_account_groups")
    suspend fun getTypesAcc(
        @Path("idAcc") idAcc: String,
        @Query("account_condition") accountCondition: String = "islamic"
    ): ResultCore<GetTypesAccResponse>

    @POST("https://api.prod.broker.example/v1/account_requests")
    suspend fun changeTypeScoreAcc(@Body data: ChangeTypeScoreAccRequest): ResultCore<ChangeTypeScoreAccResponse>

}
