package com.valvonix.domain.appratingsystem.repository.remote

import com.valvonix.core.ResultCore
import com.valvonix.domain.appratingsystem.repository.remote.request.FeedbackDataRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {
    /**
     * This absolute URL replaces the Retrofit base URL for this call.
     */
    @POST("https://feedback.example/services/apexrest/mobileFeedback")
    suspend fun sendFeedback(@Body request: FeedbackDataRequest): ResultCore<Unit>
}
