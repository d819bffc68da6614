/*
 * Defines the actions the event list screen sends to its view model's processAction.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.lists

import com.valvonix.domain.base.presentation.UiAction

sealed class PremiumAnalyticsEventListScreenUiAction : UiAction {

    data object OnBack : PremiumAnalyticsEventListScreenUiAction()

}
