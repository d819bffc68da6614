/*
 * Lists the actions the digest list screen can send: going back and opening the gold state screen.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.list

import com.valvonix.domain.base.presentation.UiAction

sealed class PremiumAnalyticsDigestListScreenUiAction : UiAction {
    data object OnBack : PremiumAnalyticsDigestListScreenUiAction()
    data object OnGoldStateScreen : PremiumAnalyticsDigestListScreenUiAction()
}
