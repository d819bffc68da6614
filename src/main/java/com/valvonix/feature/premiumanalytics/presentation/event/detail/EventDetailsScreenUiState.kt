package com.valvonix.feature.premiumanalytics.presentation.event.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.paging.PagingData
import com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item.VolatilityUiState
import java.util.Date
import kotlinx.coroutines.flow.Flow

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
