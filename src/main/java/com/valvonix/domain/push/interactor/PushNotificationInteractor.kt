/*
 * Passes calls straight through to the PushNotificationRepository object: addPushNotification
 * hands a notification to it, and pushNotificationFlow exposes the repository's shared flow of
 * notifications to collectors.
 */
package com.valvonix.domain.push.interactor

import com.valvonix.domain.push.entity.Notification
import com.valvonix.domain.push.repository.PushNotificationRepository

import kotlinx.coroutines.flow.SharedFlow

class PushNotificationInteractor {

    private val pushNotificationRepository = PushNotificationRepository

    suspend fun addPushNotification(notification: Notification) {
        pushNotificationRepository.addNotification(notification)
    }

    val pushNotificationFlow: SharedFlow<Notification> get() = pushNotificationRepository.pushNotificationFlow
}
