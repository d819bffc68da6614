/*
 * Retrofit service that removes a device's notification subscription with a suspend DELETE. The
 * deviceId goes into the path, and the body type is left unchecked.
 */
package com.valvonix.feature.common.ca.data.server

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.Path

interface ApiNotificationUnsubscriptions {

    @Headers("api_url: api_disable_notifications")
    @DELETE("notifications/subscriptions/{deviceId}")
    suspend fun unsubscriptions(@Path("deviceId") deviceId: String): Response<*>

}
