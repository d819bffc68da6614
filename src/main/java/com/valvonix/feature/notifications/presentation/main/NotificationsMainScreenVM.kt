/*
 * Drives a notifications list screen by collecting interactor flows and writing every change into
 * one state flow that the UI reads but cannot write. At construction, two coroutines start in the
 * supplied scope. One turns each non-null list of ids into date headers and notification rows and
 * clears the skeleton flag. The other combines the unread flag with the id list to show or hide
 * the read-all button. UI actions arrive through processAction, which launches navigation or
 * mark-all-read work in the same scope; all of this work stops when that scope is cancelled.
 */
package com.valvonix.feature.notifications.presentation.main

import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.notifications.interactor.NotificationsInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationsMainScreenVM(
    private val coroutineScope: CoroutineScope,
) {

    private val coordinatorInteractor = CoordinatorInteractor()

    private val notificationsInteractor = NotificationsInteractor()

    private val _uiStateFlow = MutableStateFlow(initialNotificationsMainScreenUiState)
    val uiStateFlow: StateFlow<NotificationsMainScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Subscriptions start here, so state begins updating as soon as the object exists, before any
     * action is processed.
     */
    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        subscribeNotificationIds()
        subscribeIsVisibleButtonRealAll()
    }

    private fun subscribeNotificationIds() {
        coroutineScope.launch {
            // Null emissions are dropped, so the skeleton stays on until a first real list, even an
            // empty one, arrives.
            notificationsInteractor.getIdsNotificationsFlow()
                .filterNotNull()
                .collectLatest { ids ->
                    _uiStateFlow.update {
                        val isEmptyState = ids.isEmpty()
                        // This runs inside update, which reruns its lambda if another writer
                        // changes the state in between, so these notifications may be fetched
                        // again.
                        val itemList = mapIdsToItems(ids)
                        it.copy(
                            isSkeleton = false,
                            isShowEmptyScreen = isEmptyState,
                            notificationItems = itemList,
                        )
                    }
                }
        }
    }

    private fun subscribeIsVisibleButtonRealAll() {
        coroutineScope.launch {
            // combine emits only after both flows have emitted once, so the button keeps its
            // initial visibility until then.
            combine(
                notificationsInteractor.isExistUnReadNotifications(),
                notificationsInteractor.getIdsNotificationsFlow(),
            ) { isExistUnRead, ids ->
                isExistUnRead && !ids.isNullOrEmpty()
            }.collectLatest { isVisibleMarkAllAsRead ->
                _uiStateFlow.update {
                    it.copy(
                        isVisibleButtonReadAll = isVisibleMarkAllAsRead,
                    )
                }
            }
        }
    }

    // Adds a date header before each notification whose date differs from the previous one
    private suspend fun mapIdsToItems(notificationIds: List<String>): List<NotificationItem> {
        // For example, ids a, b, c dated D1, D1, D2 give Header(D1), a, b, Header(D2), c.
        val itemList = mutableListOf<NotificationItem>()

        var lastDate: String? = null
        notificationIds.forEach { notificationId ->
            val notification = notificationsInteractor.getNotificationFlow(notificationId)
                .firstOrNull()

            notification?.let {
                val currDate = notification.created?.let {
                    with(DateTimeInteractor) { it.toStringForUi2() }
                }
                // When created is null, currDate and lastDate stay null, so each null-dated
                // notification gets its own header with an empty label.
                if (lastDate == null || lastDate != currDate) {
                    lastDate = currDate
                    itemList.add(
                        NotificationItem.Header(
                            createdFormatted = notification.created?.let {
                                with(DateTimeInteractor) { it.toStringForUi2() }
                            }.orEmpty(),
                        )
                    )
                }

                itemList.add(
                    NotificationItem.Notification(
                        notificationId = notification.id,
                    )
                )
            }
        }

        return itemList
    }

    private fun markAllNotificationsAsRead() {
        coroutineScope.launch {
            // The analytics event is sent before marking; the button later hides through the
            // combined flow, not here.
            AnalyticsInteractor.sendEventClicked("read_all_notification")
            notificationsInteractor.markAllNotificationsAsRead()
        }
    }

    private fun back() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    fun processAction(action: NotificationsMainScreenUiAction) {
        when (action) {
            NotificationsMainScreenUiAction.OnBack -> back()
            NotificationsMainScreenUiAction.OnClickMarkAllNotificationsAsRead -> markAllNotificationsAsRead()
        }
    }
}
