/*
 * Declares a Retrofit suspend call that fetches chart history for a symbol, sending resolution and
 * limit as query parameters.
 */
package com.valvonix.quotescore.data

import com.valvonix.core.ResultCore
import retrofit2.http.GET
import retrofit2.http.Query

interface QuotesApi {

    @GET("restapi/history")
    suspend fun getQuotesChart(
        @Query("symbol") symbol: String,
        @Query("resolution") resolution: Int,
        @Query("limit") limit: Int
    ): ResultCore<QuotesChartResp>
}
