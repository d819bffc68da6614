/*
 * Screen state for one economic-calendar event's details, plus placeholder and sample instances
 * for the loading skeleton and the fixed sample values. Event fields arrive as preformatted text,
 * while past values come lazily as a paging flow of EventValueUiState rows. actualColor is a
 * composable lambda, so its colour is read from the theme only when the UI composes it. The two
 * account callbacks travel inside the state, so the UI can call them without another reference.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.paging.PagingData
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.VolatilityUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.badge.state.BadgeColor
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The annotation tells Compose that an instance never changes after it is built, so any update
 * must come as a new instance, for example through copy(). Data-class equality also compares the
 * flow and the three lambdas, and plain lambdas compare by identity. A state rebuilt with fresh
 * lambdas is therefore not equal to the old one, even when every text field matches.
 */
@Immutable
internal data class EventDetailsScreenUiState(
    val isLoading: Boolean,
    val isRefresh: Boolean,
    val isSkeleton: Boolean,
    val isBlocking: Boolean,

    val id: String,
    val title: String,
    val content: String,
    val flagImageUrl: String?,
    val countryName: String,
    val currencyCode: String,
    val eventDate: Date?,
    val eventDateText: String?,
    val eventDateForSubTitle: String?,
    val isHappen: Boolean,
    val eventDateRemainsText: String,
    val actualText: String,
    val actualColor: @Composable () -> Color,
    val predictText: String,
    val previousText: String,

    val eventHistoryItemsPagingDataFlow: Flow<PagingData<EventValueUiState>>,

    val volatility: VolatilityUiState?,

    val onStartCreateAccount: () -> Unit,
    val onFinishCreateAccount: () -> Unit,
)

/**
 * Every text field holds the same placeholder, flagged by isSkeleton.
 */
val skeletonEventValueUiState: EventValueUiState = EventValueUiState(
    isSkeleton = true,
    valueDate = "XXXXX",
    actualText = "XXXXX",
    predictText = "XXXXX",
    previousText = "XXXXX",
)

/**
 * Fixed sample values with isSkeleton off.
 */
val testEventValueUiState: EventValueUiState = EventValueUiState(
    isSkeleton = false,
    valueDate = "11 July 2024",
    actualText = "12",
    predictText = "14",
    previousText = "15",
)

/**
 * Arguments are positional: with four Booleans and runs of Strings in a row, reordering
 * constructor parameters still compiles but swaps values. flowOf() is an empty flow; both lambdas
 * do nothing.
 */
internal val testEventDetailsScreenUiState: EventDetailsScreenUiState = EventDetailsScreenUiState(
    false,
    false,
    false,
    false,
    "1",
    "Title event",
    "Content event sdfsdf adfasf asdfasf asafadsafd sdsffsfsd sdfsdfsXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX",
    null,
    "USD",
    "\u0421\u043e\u0435\u0434\u0435\u043d\u0435\u043d\u043d\u044b\u0435 \u0448\u0442\u0430\u0442\u044b \u0430\u043c\u0435\u0440\u0438\u043a\u0438",
    null,
    "23 July 2024",
    "23 July 2024",
    true,
    "20h",
    "123",
    { AppThemeParam.colors.textHeadline },
    "234",
    "345",
    flowOf(),
    VolatilityUiState("Mid", BadgeColor.POSITIVE),
    {},
    {},
)
