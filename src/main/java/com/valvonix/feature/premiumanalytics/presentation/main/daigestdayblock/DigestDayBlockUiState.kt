/*
 * Holds what the block draws; a null digestId hides the whole block.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock

import androidx.annotation.StringRes

internal data class DigestDayBlockUiState(
  val isSkeleton: Boolean,
  @StringRes val titleResId: Int,
  val digestId: String?,
)
