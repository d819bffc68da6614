/*
 * Declares the Retrofit endpoints for premium analytics content: previews, ideas, digests, events,
 * the economic calendar, country and tag filters, and event value history. Every method sends the
 * header "api_url: api_premium_analytics". Single items, previews and filter lists come back as
 * Flow values. Paged lists are suspend functions that return nullable page wrappers, so callers
 * must handle null. Most paged calls take page[number] and page[size]; the event history call
 * takes page[offset] and page[limit] instead.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote

import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.domain.base.data.DataResponse
import com.valvonix.domain.premium_analytics.data.DigestAttribute
import com.valvonix.domain.premium_analytics.data.DigestPreviewAttribute
import com.valvonix.domain.premium_analytics.data.EventAttribute
import com.valvonix.domain.premium_analytics.data.EventCalendarAttribute
import com.valvonix.domain.premium_analytics.data.IdeaAttributes
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.DataPagingInnerResponse
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.DataPagingResponse
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.EventHistoryDataPagingResponse
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.EventListResponse
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.FilterCountryResponse
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.FiltersResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiPremiumAnalytics {

    @GET("v1/premium-analitycs/previews")
    @Headers("api_url: api_premium_analytics")
    fun getPreview(): Flow<DataListResponse>

    /**
     * The id is put into the URL path as given. Unlike most calls here, this endpoint is on v2.
     */
    @GET("v2/premium-analitycs/ideas/{id}")
    @Headers("api_url: api_premium_analytics")
    fun getIdeas(@Path("id")id: String): Flow<DataResponse<IdeaAttributes>>

    @GET("v2/premium-analitycs/digests/{id}")
    @Headers("api_url: api_premium_analytics")
    fun getDigest(@Path("id")id: String): Flow<DataResponse<DigestAttribute>>

    @GET("v1/premium-analitycs/events/{id}")
    @Headers("api_url: api_premium_analytics")
    fun getEvent(@Path("id")id: String): Flow<DataResponse<EventAttribute>>

    @GET("v1/premium-analitycs/events/daily")
    @Headers("api_url: api_premium_analytics")
    fun getEventDay(): Flow<EventListResponse>

    @GET("v1/premium-analitycs/events/calendar/preview")
    @Headers("api_url: api_premium_analytics")
    fun getEconomicCalendarEventPreview(): Flow<DataListResponse>

    /**
     * Sends the paging values as query parameters, for example page[number]=2&page[size]=20.
     */
    @GET("v1/premium-analitycs/digests/preview")
    @Headers("api_url: api_premium_analytics")
    suspend fun getPagingDigestPreviewList(
        @Query("page[number]") pageNumber: Long,
        @Query("page[size]") pageSize: Int,
    ): DataPagingResponse<DigestPreviewAttribute>?


    @GET("v1/premium-analitycs/ideas")
    @Headers("api_url: api_premium_analytics")
    suspend fun getPagingIdeaList(
        @Query("page[number]") pageNumber: Long,
        @Query("page[size]") pageSize: Int,
        @Query("filter[tag]") tagFilter: String? = null,
        @Query("filter[post]") postFilter: String? = null,
    ): DataPagingResponse<IdeaAttributes>?

    @GET("v1/premium-analitycs/events/calendar")
    @Headers("api_url: api_premium_analytics")
    suspend fun getPagingCalendarEventList(
        @Query("page[number]") pageNumber: Long,
        @Query("page[size]") pageSize: Int,
        @Query("volatility") volatility: String?,
        @Query("country") country: String?,
        @Query("date") date: String,
    ): DataPagingInnerResponse<EventCalendarAttribute>?

    @GET("v1/premium-analitycs/events/countries")
    @Headers("api_url: api_premium_analytics")
    fun getFilterCountry(): Flow<FilterCountryResponse>

    @GET("v1/premium-analitycs/tags")
    @Headers("api_url: api_premium_analytics")
    fun getIdeaFilters(): Flow<FiltersResponse>

    /**
     * The full_prices filter is fixed in the path string, and Retrofit appends the query values
     * after it, giving e.g. history/list?filter[full_prices]=true&page[offset]=0&page[limit]=10.
     */
    @GET("v1/premium-analitycs/events/{id}/history/list?filter[full_prices]=true")
    @Headers("api_url: api_premium_analytics")
    suspend fun getEventValueHistory(
        @Path("id")eventId: String,
        @Query("page[offset]") offset: Int,
        @Query("page[limit]") limit: Int,
    ): EventHistoryDataPagingResponse<EventAttribute>?


}
