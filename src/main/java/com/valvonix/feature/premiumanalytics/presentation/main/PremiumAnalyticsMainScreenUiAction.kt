/*
 * Defines the two user actions the main screen sends to its view model: going back and tapping the
 * disclaimer.
 */
package com.valvonix.feature.premiumanalytics.presentation.main

import com.valvonix.domain.base.presentation.UiAction

sealed class PremiumAnalyticsMainScreenUiAction : UiAction {
    data object OnBack : PremiumAnalyticsMainScreenUiAction()
    data object ClickDisclaimer : PremiumAnalyticsMainScreenUiAction()
}
