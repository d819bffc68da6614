/*
 * Retrofit interface that sends a push subscription with a PUT from a coroutine and returns the
 * raw Response, so callers must check the HTTP status.
 */
package com.valvonix.server

import com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification.SubscriptionRequest
import com.valvonix.feature.common.ca.data.server.request.subscriptionsNotification.SubscriptionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

interface ApiNotification {

    @PUT("notifications/subscriptions")
    suspend fun subscriptions(
        @Body subscription: SubscriptionRequest,
    ): Response<SubscriptionResponse>
}
