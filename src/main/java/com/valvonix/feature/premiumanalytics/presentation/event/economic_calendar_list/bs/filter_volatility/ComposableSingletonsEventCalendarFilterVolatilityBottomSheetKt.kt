/*
 * Holds the composable lambdas used to preview the volatility filter bottom sheet.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.bs.filter_volatility

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val volatilityBottomSheetPreviewContent: @Composable () -> Unit = {
  EventCalendarFilterVolatilityBottomSheet(testEventCalendarFilterVolatilityBottomSheetUiState)
}

/**
 * Wraps the content lambda in a Surface.
 */
internal val volatilityBottomSheetPreviewSurface: @Composable () -> Unit = {
  Surface { volatilityBottomSheetPreviewContent() }
}
