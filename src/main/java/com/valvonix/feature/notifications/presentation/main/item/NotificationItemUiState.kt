/*
 * Holds one notification row's display data; created can be null while createdFormatted still
 * supplies the time text.
 */
package com.valvonix.feature.notifications.presentation.main.item

import java.util.Date

data class NotificationItemUiState(
    val isSkeleton: Boolean,
    val notificationId: String,
    val title: String,
    val body: String,
    val createdFormatted: String,
    val created: Date?,
    val isRead: Boolean,
    val actionUrl: String?,
)
