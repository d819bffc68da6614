/*
 * Rows of the notifications list: either a header with preformatted text or a notification
 * referenced only by its id.
 */
package com.valvonix.feature.notifications.presentation.main

sealed class NotificationItem {
    data class Header(val createdFormatted: String) : NotificationItem()

    data class Notification(val notificationId: String) : NotificationItem()
}
