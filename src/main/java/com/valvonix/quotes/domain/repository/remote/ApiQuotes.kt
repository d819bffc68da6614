/*
 * Declares the Retrofit calls that read and replace an account's favourite symbols and that fetch
 * symbol groups, each returning a Flow of the parsed response body. An account is identified by
 * platform, server and number. The favourites calls put these in the path, while the groups call
 * sends them as bracketed query keys.
 */
package com.valvonix.quotes.domain.repository.remote

import com.valvonix.domain.base.domain.repository.remote.response.DataItemResponse2
import com.valvonix.domain.base.domain.repository.remote.response.DataListResponse2
import com.valvonix.quotes.domain.repository.remote.response.FavouriteSymbolAttribute
import com.valvonix.quotes.domain.repository.remote.response.QuotesDataItemResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiQuotes {

    @Headers("api_url: api_quotes")
    @GET("/v2/usedator/favorites/{platform}/{server}/{account}")
    fun getFavorites(
        @Path("platform") platform: String,
        @Path("server") server: String,
        @Path("account") accountNumber: String,
    ): Flow<DataListResponse2<DataItemResponse2<FavouriteSymbolAttribute>>>

    /**
     * Uses the same path as the GET. The body has the same list-of-items type that the GET
     * returns, and the response is parsed into that type as well.
     */
    @Headers("api_url: api_quotes")
    @PATCH("/v2/usedator/favorites/{platform}/{server}/{account}")
    fun updateFavorites(
        @Path("platform") platform: String,
        @Path("server") server: String,
        @Path("account") accountNumber: String,
        @Body request: DataListResponse2<DataItemResponse2<FavouriteSymbolAttribute>>,
    ): Flow<DataListResponse2<DataItemResponse2<FavouriteSymbolAttribute>>>

    /**
     * Unlike the favourites calls, this call identifies the account through query parameters named
     * account[platform], account[server] and account[number].
     */
    @Headers("api_url: api_quotes")
    @GET("/v2/usedator/symbol-groups/extended")
    fun getSymbolsByGroupFlow(
        @Query("account[platform]") platform: String,
        @Query("account[server]") server: String,
        @Query("account[number]") accountNumber: String,
    ): Flow<DataListResponse2<QuotesDataItemResponse>>
}
