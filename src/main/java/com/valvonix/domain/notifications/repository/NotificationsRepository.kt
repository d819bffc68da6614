/*
 * Keeps notifications in memory as one observable flow per id, plus an observable list of the ids
 * from the latest load. addNotificationList publishes the new ids first and then updates or
 * creates each item's flow. getNotificationFlow returns a flow for any id and creates an empty one
 * if that id is not loaded yet. A later load then fills that same flow in place, because
 * addNotification reuses an existing flow rather than replacing it.
 */
package com.valvonix.domain.notifications.repository

import com.valvonix.feature.notifications.domain.entiry.Notification
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

object NotificationsRepository {

    /**
     * Null means no list has been loaded yet, which is kept distinct from a loaded empty list.
     */
    private val notificationsIds = MutableStateFlow<List<String>?>(null)
    private val notificationMap = ConcurrentHashMap<String, MutableStateFlow<Notification?>>()
    private fun addNotification(notification: Notification) {
        val item = notificationMap[notification.id]
        // Setting the value on an existing flow keeps collectors obtained earlier from
        // getNotificationFlow receiving updates; replacing the flow would leave them watching a
        // stale one.
        if (item != null) item.value = notification else notificationMap[notification.id] = MutableStateFlow(notification)
    }

    suspend fun addNotificationList(notificationList: List<Notification>) {
        notificationsIds.emit(notificationList.map { it.id })
        notificationList.forEach { notification ->
            addNotification(notification)
        }
    }

    // Creates an empty flow for ids that have not been loaded yet
    fun getNotificationFlow(notificationId: String): SharedFlow<Notification?> =
        (notificationMap[notificationId] ?: MutableStateFlow<Notification?>(null).also {
            notificationMap[notificationId] = it
        }).asSharedFlow()

    val notificationIds: StateFlow<List<String>?>
        get() = notificationsIds

    fun getNotificationMap(): Map<String, MutableStateFlow<Notification?>> = notificationMap

    suspend fun readNotification(notification: Notification) {
        // Only ids already in the map are updated; for an unknown id the call does nothing and
        // creates no flow.
        notificationMap[notification.id]?.emit(notification)
    }
}
