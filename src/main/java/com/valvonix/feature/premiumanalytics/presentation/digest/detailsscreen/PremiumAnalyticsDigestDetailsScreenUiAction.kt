/*
 * Closed set of UiAction events for the digest details screen: the object variants carry no data,
 * while the data classes carry either an event id or a height.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen

import com.valvonix.domain.base.presentation.UiAction

sealed class PremiumAnalyticsDigestDetailsScreenUiAction : UiAction {
    data object OnRefresh : PremiumAnalyticsDigestDetailsScreenUiAction()
    data object OnBack : PremiumAnalyticsDigestDetailsScreenUiAction()
    data object OnGoldStateScreen : PremiumAnalyticsDigestDetailsScreenUiAction()
    /**
     * eventId is a String, the same type as the id field in the screen state.
     */
    data class GoToEventDetailsScreen(val eventId: String) : PremiumAnalyticsDigestDetailsScreenUiAction()
    data class OnChangeSizeNavNar(val height: Int) : PremiumAnalyticsDigestDetailsScreenUiAction()
    data class OnChangeSizeText(val height: Int) : PremiumAnalyticsDigestDetailsScreenUiAction()
}
