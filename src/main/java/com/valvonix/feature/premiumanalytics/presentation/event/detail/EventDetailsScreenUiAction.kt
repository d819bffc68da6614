/*
 * Actions the event details screen can send: open gold status, go back, or refresh; each is a
 * stateless singleton.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.detail

import com.valvonix.domain.base.presentation.UiAction

internal sealed class EventDetailsScreenUiAction : UiAction {
    data object OnGoldStateScreen : EventDetailsScreenUiAction()
    data object OnBack : EventDetailsScreenUiAction()
    data object OnRefresh : EventDetailsScreenUiAction()
}
