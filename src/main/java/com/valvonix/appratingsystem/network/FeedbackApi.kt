/*
 * Retrofit endpoint that POSTs a feedback body to an absolute URL, returning a ResultCore with no
 * payload.
 */
package com.valvonix.appratingsystem.network

import com.valvonix.core.ResultCore
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {

    @POST("https://feedback.example/services/apexrest/mobileFeedback")
    suspend fun sendFeedback(
        @Body request: FeedbackDataRequest
    ): ResultCore<Unit>
}
