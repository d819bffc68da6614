/*
 * Immutable snapshot the notifications main screen renders: independent status flags, the header
 * and notification rows, and whether the read-all button shows.
 */
package com.valvonix.feature.notifications.presentation.main

data class NotificationsMainScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isError: Boolean,
    val isShowEmptyScreen: Boolean,
    val notificationItems: List<NotificationItem>,
    val isVisibleButtonReadAll: Boolean,
)
