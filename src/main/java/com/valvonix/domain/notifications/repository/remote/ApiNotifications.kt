/*
 * Declares the Retrofit endpoints for the notification inbox: paged loading, marking one message
 * read and marking all messages read. Each call returns a Flow of the response wrapper, and every
 * endpoint sends the same api_url header with the value api_notifications.
 */
package com.valvonix.domain.notifications.repository.remote

import com.valvonix.domain.base.data.DataListResponse
import com.valvonix.domain.base.data.DataPagingResponse
import com.valvonix.domain.base.data.DataResponse
import com.valvonix.domain.notifications.data.NotificationAttribute
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiNotifications {
    /**
     * The page number is a Long and the page size an Int, sent as the pagination[number] and
     * pagination[size] query parameters.
     */
    @GET("notifications/inbox_messages")
    @Headers("api_url: api_notifications")
    fun loadPagingNotifications(
        @Query("pagination[number]") pageNumber: Long,
        @Query("pagination[size]") pageSize: Int
    ): Flow<DataPagingResponse<NotificationAttribute>>

    /**
     * The uid is placed into the URL path of the message to mark.
     */
    @POST("notifications/inbox_messages/{notificationUid}/mark_as_read")
    @Headers("api_url: api_notifications")
    fun markNotificationAsRead(
        @Path("notificationUid") notificationUid: String
    ): Flow<DataResponse<NotificationAttribute>>

    /**
     * The response is an untyped list; mapToListNotifications turns it into notifications.
     */
    @POST("notifications/inbox_messages/mark_all_as_read")
    @Headers("api_url: api_notifications")
    fun markAllNotificationsAsRead(): Flow<DataListResponse>
}
