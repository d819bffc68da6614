/*
 * Defines the single click action a notification item can emit as a UiAction.
 */
package com.valvonix.feature.notifications.presentation.main.item

import com.valvonix.domain.base.presentation.UiAction

sealed class NotificationItemUiAction : UiAction {
    data object OnClick : NotificationItemUiAction()
}
