/*
 * Declares the Retrofit calls for the notification inbox: paged loading, marking one message read
 * and marking all of them read, each returning a Flow.
 */
package com.valvonix.feature.notifications.domain.repository.remote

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
     * Page number and size are sent as the bracketed query keys pagination[number] and
     * pagination[size].
     */
    @GET("notifications/inbox_messages")
    @Headers("api_url: api_notifications")
    fun loadPagingNotifications(
        @Query("pagination[number]") pageNumber: Long,
        @Query("pagination[size]") pageSize: Int
    ): Flow<DataPagingResponse<NotificationAttribute>>

    /**
     * The given uid is substituted into the path, and the reply is a single item typed as
     * notification attributes.
     */
    @POST("notifications/inbox_messages/{notificationUid}/mark_as_read")
    @Headers("api_url: api_notifications")
    fun markNotificationAsRead(@Path("notificationUid") notificationUid: String): Flow<DataResponse<NotificationAttribute>>

    @POST("notifications/inbox_messages/mark_all_as_read")
    @Headers("api_url: api_notifications")
    fun markAllNotificationsAsRead(): Flow<DataListResponse>
}
