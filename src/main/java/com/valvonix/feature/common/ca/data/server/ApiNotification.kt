/*
 * Retrofit service for the notification subscription endpoint. It sends a suspend PUT with a
 * SubscriptionRequest as the body and returns the raw Response wrapping a SubscriptionResponse.
 */
package com.valvonix.feature.common.ca.data.server

import com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification.SubscriptionRequest
import com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification.SubscriptionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

interface ApiNotification {

    @Headers("api_url: api_notifications")
    @PUT("notifications/subscriptions")
    suspend fun subscriptions(@Body subscription: SubscriptionRequest): Response<SubscriptionResponse>

}
