package com.valvonix.quotescore.data

import com.valvonix.core.ResultCore
import retrofit2.http.GET

/**
 * Quotes lists from the WordPress host (api_endpoint); the paths follow the frontpage one.
 */
interface WpApi {

    @GET("ama-json/mobile-app/quotes/front/")
    suspend fun getQuotesFront(): ResultCore<QuotesFrontpageResp>

    @GET("ama-json/mobile-app/quotes/full/")
    suspend fun getQuotesFull(): ResultCore<QuotesFullResp>
}
