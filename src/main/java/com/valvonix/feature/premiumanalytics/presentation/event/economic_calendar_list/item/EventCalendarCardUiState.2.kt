package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item

import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.badge.state.BadgeColor
import java.util.Date

/**
 * Fixed sample with every field filled; iconUrl is empty, and eventDate is whatever moment this
 * value is first created.
 */
val testEventCalendarCardUiState = EventCalendarCardUiState(
    enabled = true,
    isSkeleton = false,
    actualColor = { AppThemeParam.colors.textHeadline },
    isEnableNotification = false,
    eventDate = Date(),
    iconUrl = "",
    currency = "USD",
    volatility = VolatilityUiState(
        text = "Mid",
        badgeColor = BadgeColor.POSITIVE
    ),
    eventTimeFormatted = "13:00",
    title = "ECB's Cipollone speech",
    actualFormatted = "4.1%",
    consensusFormatted = "--",
    previousFormatted = "4.2%",
    isEventActual = true,
    eventId = "1",
    onClick = {},
    onClickNotification = {},
)
