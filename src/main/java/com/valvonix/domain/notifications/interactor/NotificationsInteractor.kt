/*
 * Remote calls return flows, and each value they emit is written into NotificationsRepository. The
 * read side takes its flows straight from that repository, so it sees the loads and read marks
 * made here. The repository is a shared object, while each interactor creates its own remote
 * repository. Each suspend function returns once its remote flow completes. A failure is logged
 * with Timber and swallowed, so the caller never sees it, and values emitted before the failure
 * stay stored.
 */
package com.valvonix.domain.notifications.interactor

import com.valvonix.domain.notifications.repository.NotificationsRepository
import com.valvonix.domain.notifications.repository.remote.NotificationsRemoteRepository
import com.valvonix.feature.notifications.domain.entiry.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

/**
 * Inbox messages: loads them into NotificationsRepository and marks them read on the server.
 */
class NotificationsInteractor {
    private val notificationsRepository = NotificationsRepository
    private val notificationsRemoteRepository = NotificationsRemoteRepository()

    fun getIdsNotificationsFlow(): StateFlow<List<String>?> = notificationsRepository.notificationIds

    fun getNotificationFlow(notificationId: String): SharedFlow<Notification?> =
        notificationsRepository.getNotificationFlow(notificationId)

    /**
     * Each new id list drops the previous combine and combines one flow per id. The result is true
     * when any loaded notification has a null read field, and false for a null or empty list.
     * Example: ids [a, b], where a is read and b is unread, gives true. combine emits only after
     * every per-id flow has emitted once.
     */
    fun isExistUnReadNotifications(): Flow<Boolean> = getIdsNotificationsFlow().flatMapLatest { ids ->
        if (ids.isNullOrEmpty()) flowOf(false)
        else combine(ids.map { getNotificationFlow(it) }) { list -> list.any { it != null && it.read == null } }
    }

    suspend fun loadNotifications() {
        // Each emitted page is added as soon as it arrives. An error ends the flow, so later pages
        // are not requested.
        notificationsRemoteRepository.loadPagingNotifications()
            .catch { Timber.e(it) }
            .collect { notificationsRepository.addNotificationList(it) }
    }

    suspend fun markNotificationAsRead(notificationUid: String) {
        // Each value the server returns is passed to readNotification, which updates the local
        // copy.
        notificationsRemoteRepository.markNotificationAsRead(notificationUid)
            .catch { Timber.e(it) }
            .collect { notificationsRepository.readNotification(it) }
    }

    suspend fun markAllNotificationsAsRead() {
        // The server answers with a list, and each item in it is marked read locally one by one.
        notificationsRemoteRepository.markAllNotificationsAsRead()
            .catch { Timber.e(it) }
            .collect { list -> list.forEach { notificationsRepository.readNotification(it) } }
    }
}
