package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item

import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.badge.state.BadgeColor
import java.util.Date

/**
 * Fixed sample with every field filled; flagUrl is empty, and eventDate is whatever moment this
 * value is first created.
 */
val testEventCalendarCardUiState = EventCalendarCardUiState(
    isDefault = true,
    isLoading = false,
    actualValueColorSupplier = { AppThemeParam.colors.textHeadline },
    isReminderSwitcherOn = false,
    eventDate = Date(),
    flagUrl = "",
    currencyCode = "USD",
    volatilityUiState = VolatilityUiState(
        text = "Mid",
        badgeColor = BadgeColor.POSITIVE
    ),
    timeString = "13:00",
    title = "ECB's Cipollone speech",
    actual = "4.1%",
    predict = "--",
    previous = "4.2%",
    isShowActual = true,
    eventUid = "1",
    onClick = {},
    onClickNotification = {},
)
