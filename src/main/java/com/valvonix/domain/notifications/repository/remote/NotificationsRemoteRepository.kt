/*
 * Wraps an injected notifications API and turns each of its streams into domain Notification
 * values. Each method makes one API call and maps every value that call emits. The API reference
 * is the only state held.
 */
package com.valvonix.domain.notifications.repository.remote

import com.valvonix.feature.notifications.domain.entiry.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationsRemoteRepository : KoinComponent {

    /**
     * Koin resolves this lazily, on first access, so the API is only looked up once a method is
     * called.
     */
    private val api: ApiNotifications by inject()

    /**
     * Always requests page 1 with PAGE_SIZE_DEFAULT (20), so no other page can be reached through
     * this method.
     */
    fun loadPagingNotifications(): Flow<List<Notification>> =
        api.loadPagingNotifications(
            1,
            PAGE_SIZE_DEFAULT
        )
            .map { dataNodePaging ->
                dataNodePaging.mapToNotifications()
            }

    fun markAllNotificationsAsRead(): Flow<List<Notification>> =
        api.markAllNotificationsAsRead()
            .map {
                // Maps the whole response into a list, whereas markNotificationAsRead maps only
                // the response's data field into a single Notification.
                it.mapToListNotifications()
            }

    fun markNotificationAsRead(notificationUid: String): Flow<Notification> =
        api.markNotificationAsRead(notificationUid)
            .map { nodeNotificationAttribute ->
                nodeNotificationAttribute.data.mapToNotification()
            }

    private companion object {
        const val PAGE_SIZE_DEFAULT = 20
    }
}
