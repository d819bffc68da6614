/*
 * Gives a starting state and two preview states, each built from it by copy.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock

import com.valvonix.feature.premiumanalytics.R

/**
 * The id is non-null, so a block starting from this state shows its skeleton instead of hiding.
 */
internal val initialDigestDayBlockUiState: DigestDayBlockUiState = DigestDayBlockUiState(
  isSkeleton = true,
  titleResId = R.string.premium_analytics_digest_day_block_title,
  digestId = "0",
)

internal val testDigestDayBlockUiState: DigestDayBlockUiState = initialDigestDayBlockUiState.copy(
  isSkeleton = false,
  digestId = "-1",
)

/**
 * Differs from the filled preview state only in isSkeleton.
 */
internal val testDigestDayBlockUiStateSkeleton: DigestDayBlockUiState = testDigestDayBlockUiState.copy(
  isSkeleton = true,
)
