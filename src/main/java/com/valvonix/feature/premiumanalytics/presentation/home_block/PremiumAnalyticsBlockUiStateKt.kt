/*
 * Default block state: no trading idea, and a digest with a null id, a null image and an empty
 * description.
 */
@file:JvmName("PremiumAnalyticsBlockUiStateKt")

package com.valvonix.feature.premiumanalytics.presentation.home_block

val defaultPremiumAnalyticsBlockUiState = PremiumAnalyticsBlockUiState(
    tradingIdea = null,
    digest = Digest(
        id = null,
        imageUrl = null,
        description = ""
    )
)
