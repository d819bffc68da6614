/*
 * Render data for the events block: loading flag, title string, event ids.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock

import androidx.annotation.StringRes

data class EventsDayBlockUiState(
    val isSkeleton: Boolean,
    @StringRes val titleResId: Int,
    val eventIdList: List<String>,
)
