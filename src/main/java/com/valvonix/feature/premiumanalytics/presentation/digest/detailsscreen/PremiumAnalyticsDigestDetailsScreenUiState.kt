/*
 * Immutable snapshot of the digest details screen, holding loading flags, the digest's text and
 * events, and two heights that default to 0 so constructors may omit them.
 */
package com.valvonix.feature.premiumanalytics.presentation.digest.detailsscreen

import com.valvonix.feature.premiumanalytics.presentation.digest.digesteventitem.EventUI

data class PremiumAnalyticsDigestDetailsScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val id: String,
    val title: String,
    val imageUrl: String?,
    val content: String,
    val createdDt: String,
    val digestEvents: List<EventUI>,
    val isBlocking: Boolean,
    val heightText: Int = 0,
    val heightNavbar: Int = 0
)
