/*
 * Wraps the injected notifications API and maps each emitted response into domain Notification
 * values.
 */
package com.valvonix.feature.notifications.domain.repository.remote

import com.valvonix.feature.notifications.domain.entiry.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationsRemoteRepository() : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a missing binding fails at the first call, not
     * at construction.
     */
    private val api: ApiNotifications by inject()

    /**
     * Every call passes the fixed arguments 1 and 20.
     */
    fun loadPagingNotifications(): Flow<List<Notification>> = api.loadPagingNotifications(1, 20).map { it.mapToNotifications() }
    /**
     * Only the response's data field is mapped; the rest of the wrapper is discarded.
     */
    fun markNotificationAsRead(notificationUid: String): Flow<Notification> = api.markNotificationAsRead(notificationUid).map { it.data.mapToNotification() }
    fun markAllNotificationsAsRead(): Flow<List<Notification>> = api.markAllNotificationsAsRead().map { it.mapToListNotifications() }
}
