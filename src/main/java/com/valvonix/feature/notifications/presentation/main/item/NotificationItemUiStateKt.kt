/*
 * Supplies two ready-made item states: a skeleton placeholder and a filled test item used by the
 * previews.
 */
package com.valvonix.feature.notifications.presentation.main.item

internal const val TEST_NOTIFICATION_ID = "TEST_ID"

/**
 * The X runs give the fields fixed-length text while isSkeleton is true; the id is empty and the
 * item counts as read.
 */
val initialNotificationItemUiState: NotificationItemUiState = NotificationItemUiState(
    isSkeleton = true,
    notificationId = "",
    title = "XXXXXXXXXXXX",
    body = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
    createdFormatted = "XXXXXXXX",
    created = null,
    isRead = true,
    actionUrl = null
)

/**
 * Marked unread, with created null, so only the preformatted time text carries a timestamp.
 */
val testNotificationItemUiState: NotificationItemUiState = NotificationItemUiState(
    isSkeleton = false,
    notificationId = TEST_NOTIFICATION_ID,
    title = "BTC/USD All-Time High!",
    body = "Lorem Ipsum\u00a0is simply dummy text of the printing and typesetting industry." +
            "Lorem Ipsum has been the industry's standard dummy text ever since the 1500s.",
    createdFormatted = "10:39",
    created = null,
    isRead = false,
    actionUrl = null
)
