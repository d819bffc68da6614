package com.valvonix.domain.appratingsystem.repository.remote

import com.valvonix.core.ResultCore
import com.valvonix.domain.appratingsystem.repository.remote.request.FeedbackDataRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FeedbackApi {
    /**
     * This absolute URL replaces the Retrofit base URL for this call; its host is NetworkSetting's.
     */
    @Headers("api_url: feedback")
    @POST("https://feedback.example/services/apexrest/mobileFeedback")
    suspend fun sendFeedback(@Body request: FeedbackDataRequest): ResultCore<Unit>
}
