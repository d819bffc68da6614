/*
 * Holds the display state for one notification row and handles its click. On construction it
 * starts collecting that notification's data in the given scope and copies each non-null emission
 * into a StateFlow. A click marks an unread notification as read, sends a click event and an
 * open-screen analytics event, and then asks the coordinator to show a bottom sheet with the
 * notification's content. The state and the interactors live as long as the given coroutine scope.
 */
package com.valvonix.feature.notifications.presentation.main.item

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticProvider
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.notifications.interactor.NotificationsInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class NotificationItemVM(
    private val coroutineScope: CoroutineScope,
    private val notificationId: String,
) {

    private val notificationsInteractor = NotificationsInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()

    /**
     * The state starts from the shared initial value with this row's id filled in. Later updates
     * copy the current state, so the id is kept through every update.
     */
    private val _uiStateFlow = MutableStateFlow(initialNotificationItemUiState.copy(notificationId = notificationId))
    val uiStateFlow: StateFlow<NotificationItemUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun click() {
        // This read check uses the current state snapshot. The mark-as-read request runs in its
        // own coroutine, so the bottom sheet opens without waiting for it to finish.
        if (!uiStateFlow.value.isRead) markNotificationAsRead()
        showNotificationBottomSheet()
    }

    private fun markNotificationAsRead() {
        coroutineScope.launch { notificationsInteractor.markNotificationAsRead(notificationId) }
    }

    private fun showNotificationBottomSheet() {
        // The state is read once here, so the analytics event and the bottom sheet use the same
        // values. The reported status is the state from before the click, because isRead only
        // changes when the notification flow emits again.
        val uiState = uiStateFlow.value
        AnalyticsInteractor.sendEventClicked("read_notification")
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            AnalyticProvider.Firebase,
            arrayMapOf(
                AnalyticsFields.NAME.value to "Notification Details",
                AnalyticsFields.DATE_TIME.value to uiState.created?.let {
                    // The formatter is pinned to UTC, so the sent timestamp does not depend on the
                    // device's time zone. If created is null, the DATE_TIME field is sent as null.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(it)
                },
                AnalyticsFields.HEADER.value to uiState.title,
                AnalyticsFields.STATUS.value to if (uiState.isRead) "read" else "unread",
            )
        )
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.NotificationBottomSheet(
                title = uiState.title,
                body = uiState.body,
                actionUrl = uiState.actionUrl,
            )
        )
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // collectLatest cancels any unfinished update when a newer value arrives. A null
            // emission is skipped and the previous state stays in place, so isSkeleton remains
            // true until the first non-null notification arrives.
            notificationsInteractor.getNotificationFlow(notificationId).collectLatest { notification ->
                notification ?: return@collectLatest
                _uiStateFlow.update {
                    it.copy(
                        isSkeleton = false,
                        title = notification.title,
                        body = notification.body,
                        createdFormatted = notification.created?.let { date -> with(DateTimeInteractor) { date.toLocalTimeHHmm() } }.orEmpty(),
                        created = notification.created,
                        isRead = notification.read != null,
                        actionUrl = notification.actionUrl,
                    )
                }
            }
        }
    }

    /**
     * This is the only public way to trigger behaviour, since click is private.
     */
    fun processAction(action: NotificationItemUiAction) {
        when (action) {
            NotificationItemUiAction.OnClick -> click()
        }
    }

}
