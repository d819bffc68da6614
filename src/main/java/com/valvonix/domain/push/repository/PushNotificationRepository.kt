/*
 * App-wide in-memory channel: addNotification suspends until all current collectors receive the
 * Notification. With no replay or buffer, anything emitted while no one collects is lost.
 */
package com.valvonix.domain.push.repository

import com.valvonix.domain.push.entity.Notification
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object PushNotificationRepository {
    private val mutablePushNotificationFlow = MutableSharedFlow<Notification>()
    val pushNotificationFlow: SharedFlow<Notification> get() = mutablePushNotificationFlow.asSharedFlow()

    suspend fun addNotification(notification: Notification) {
        mutablePushNotificationFlow.emit(notification)
    }
}
