/*
 * Three fixed screen states; JvmName pins the generated Java class name. The initial state and the
 * skeleton state share the same placeholder rows: a header with placeholder text and four
 * notifications with ids "1" to "4". Both set isSkeleton, so the screen has rows to draw as
 * placeholders before real data exists. The test state holds filled rows for the regular preview.
 */
@file:JvmName("NotificationsMainScreenUiStateKt")

package com.valvonix.feature.notifications.presentation.main

/**
 * Starts in skeleton mode with the read-all button hidden, and every other status flag is false.
 */
val initialNotificationsMainScreenUiState: NotificationsMainScreenUiState =
    NotificationsMainScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = true,
        isError = false,
        isShowEmptyScreen = false,
        notificationItems = listOf(
            NotificationItem.Header("XXXXXXXXXXX"),
            NotificationItem.Notification("1"),
            NotificationItem.Notification("2"),
            NotificationItem.Notification("3"),
            NotificationItem.Notification("4"),
        ),
        isVisibleButtonReadAll = false,
    )

/**
 * Every notification row shares the id TEST_ID, and the header text is already formatted.
 */
val testNotificationsMainScreenUiState: NotificationsMainScreenUiState =
    NotificationsMainScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = false,
        isError = false,
        isShowEmptyScreen = false,
        notificationItems = listOf(
            NotificationItem.Header("2 сентября, 2024"),
            NotificationItem.Notification("TEST_ID"),
            NotificationItem.Notification("TEST_ID"),
            NotificationItem.Notification("TEST_ID"),
            NotificationItem.Notification("TEST_ID"),
        ),
        isVisibleButtonReadAll = true,
    )

/**
 * Matches the initial state except that isVisibleButtonReadAll is true; previewSkeletonMainScreen
 * renders it.
 */
val testNotificationsMainScreenUiStateSkeleton: NotificationsMainScreenUiState =
    NotificationsMainScreenUiState(
        isLoading = false,
        isRefresh = false,
        isSkeleton = true,
        isError = false,
        isShowEmptyScreen = false,
        notificationItems = listOf(
            NotificationItem.Header("XXXXXXXXXXX"),
            NotificationItem.Notification("1"),
            NotificationItem.Notification("2"),
            NotificationItem.Notification("3"),
            NotificationItem.Notification("4"),
        ),
        isVisibleButtonReadAll = true,
    )
