/*
 * User events the notifications main screen reports through onAction as UiAction subtypes; the
 * previews pass a handler that ignores them.
 */
package com.valvonix.feature.notifications.presentation.main

import com.valvonix.domain.base.presentation.UiAction

sealed class NotificationsMainScreenUiAction : UiAction {
    data object OnBack : NotificationsMainScreenUiAction()
    data object OnClickMarkAllNotificationsAsRead : NotificationsMainScreenUiAction()
}
