/*
 * Holds notifications in memory for the whole process in two places: a state flow with the current
 * id list, which stays null until a list arrives, and one state flow per id that holds that
 * notification. addNotificationList fills both, while the per-id flows are created on demand by
 * readers or writers.
 */
package com.valvonix.feature.notifications.domain.repository

import com.valvonix.feature.notifications.domain.entiry.Notification
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

object NotificationsRepository {

    private val notificationsIds = MutableStateFlow<List<String>?>(null)
    private val notificationMap = ConcurrentHashMap<String, MutableStateFlow<Notification?>>()

    val notificationIds: StateFlow<List<String>?>
        get() = notificationsIds

    fun getNotificationMap(): Map<String, MutableStateFlow<Notification?>> = notificationMap

    /**
     * Asking for an unknown id registers an empty flow, so a later addNotificationList fills the
     * same flow the caller is already collecting.
     */
    fun getNotificationFlow(notificationId: String): SharedFlow<Notification?> =
        (notificationMap[notificationId] ?: MutableStateFlow<Notification?>(null).also {
            notificationMap[notificationId] = it
        }).asSharedFlow()

    // Updates the stored flow for the id, creating it if absent, to hold the given notification
    private fun addNotification(notification: Notification) {
        notificationMap.getOrPut(notification.id) { MutableStateFlow<Notification?>(null) }.value = notification
    }

    suspend fun addNotificationList(notificationList: List<Notification>) {
        notificationsIds.emit(notificationList.map { it.id })

        notificationList.forEach { notification ->
            addNotification(notification)
        }
    }

    suspend fun readNotification(notification: Notification) {
        // Ids that have no flow yet are ignored rather than added.
        notificationMap[notification.id]?.emit(notification)
    }
}
