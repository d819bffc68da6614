/*
 * Holds an immutable snapshot of one economic-calendar event card, with display strings already
 * formatted. actualColor is a composable lambda, so its color is only resolved when it is called
 * during composition. The two click callbacks are passed in ready to invoke.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import java.util.Date

data class EventCalendarCardUiState(
    val enabled: Boolean,
    val isSkeleton: Boolean,
    val eventId: String,
    val eventDate: Date,
    val iconUrl: String,
    val currency: String,
    val volatility: VolatilityUiState?,
    val eventTimeFormatted: String,
    val title: String,
    val actualFormatted: String,
    val actualColor: @Composable () -> Color,
    val consensusFormatted: String,
    val previousFormatted: String,
    val isEventActual: Boolean,
    val isEnableNotification: Boolean,
    val onClick: () -> Unit,
    val onClickNotification: () -> Unit,
)
