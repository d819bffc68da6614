/*
 * Retrofit interface that deletes one device's push subscription, taking the device id as a path
 * segment and the Authorization header from the caller.
 */
package com.valvonix.server

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface ApiNotificationUnsubscriptions {
    @DELETE("notifications/subscriptions/{deviceId}")
    @Headers("Content-Type: application/json", "Accept: application/json")
    suspend fun unsubscriptions(
        @Header("Authorization") auth: String,
        @Path("deviceId") deviceId: String)
    : Response<Boolean>
}
