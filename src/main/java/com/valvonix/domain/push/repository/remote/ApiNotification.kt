/*
 * Retrofit service whose calls each send an api_url header naming a different API:
 * api_notifications for subscribing and api_disable_notifications for unsubscribing.
 */
package com.valvonix.domain.push.repository.remote

import com.valvonix.domain.push.repository.remote.request.SubscriptionRequest
import com.valvonix.domain.push.repository.remote.response.SubscriptionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Push subscription of this device. Both calls return Response, so callers check isSuccessful.
 */
interface ApiNotification {

    /**
     * PUT sends the whole subscription request as the body and parses the reply into
     * SubscriptionResponse.
     */
    @Headers("api_url: api_notifications")
    @PUT("notifications/subscriptions")
    suspend fun subscriptions(@Body subscription: SubscriptionRequest): Response<SubscriptionResponse>

    /**
     * The device id is placed into the URL path. The body type is left open, because the callers
     * use only the status.
     */
    @Headers("api_url: api_disable_notifications")
    @DELETE("notifications/subscriptions/{deviceId}")
    suspend fun unsubscriptions(@Path("deviceId") deviceId: String): Response<*>
}
