/*
 * Declares the two Retrofit endpoints that AiAnalyticsRemoteRepository uses: one for the analysis
 * of a pair and timeframe, one for the pairs, timeframes and attempts on offer. Both return the
 * raw Response so that callers can read the error body, and both send the header api_url:
 * ai_analytics.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote

import com.valvonix.domain.base.domain.repository.remote.response.DataResponse2
import com.valvonix.feature.aianalytics.domain.repository.remote.response.AiAnalyticsAttribute
import com.valvonix.feature.aianalytics.domain.repository.remote.response.AiAnalyticsConditionAttribute
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

internal interface ApiAiAnalytics {

    @Headers("api_url: ai_analytics")
    @GET("v1/office/ai_analytics")
    suspend fun getAiAnalytics(
        @Query("pair") symbol: String,
        @Query("timeframe") period: String,
    ) : Response<DataResponse2<AiAnalyticsAttribute>>

    @Headers("api_url: ai_analytics")
    @GET("v1/office/ai_analytics/conditions")
    suspend fun getAiAnalyticsConditions() : Response<DataResponse2<AiAnalyticsConditionAttribute>>
}
