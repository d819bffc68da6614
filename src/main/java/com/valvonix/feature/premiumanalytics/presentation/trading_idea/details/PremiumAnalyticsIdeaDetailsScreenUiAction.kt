/*
 * Two user actions the idea details screen sends, as UiAction subtypes.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.details

import com.valvonix.domain.base.presentation.UiAction

/**
 * Sealed, so handlers can match exhaustively.
 */
sealed class PremiumAnalyticsIdeaDetailsScreenUiAction : UiAction {
    data object OnBack : PremiumAnalyticsIdeaDetailsScreenUiAction()
    data object OnGoldStateScreen : PremiumAnalyticsIdeaDetailsScreenUiAction()
}
