package com.valvonix.feature.premiumanalytics.presentation.digest.list

import com.valvonix.feature.premiumanalytics.R
import kotlinx.coroutines.flow.flowOf

/**
 * Empty flowOf() placeholder; the VM replaces digestsFlow and isLocked when created.
 */
internal val initialPADigestListScreenUiState = PremiumAnalyticsDigestListScreenUiState(
    false,
    false,
    true,
    R.string.premium_analytics_digest_list_screen_title,
    flowOf(),
    false,
)
