/*
 * Clicks the events block sends to its view model.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock

import com.valvonix.domain.base.presentation.UiAction

sealed class EventsDayBlockUiAction : UiAction {
    data object OnClickTitle : EventsDayBlockUiAction()
}
