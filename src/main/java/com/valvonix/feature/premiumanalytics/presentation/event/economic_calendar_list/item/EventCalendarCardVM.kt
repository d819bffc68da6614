package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor.toLocalTimeHHmm
import com.valvonix.feature.premiumanalytics.domain.interactor.EventCalendarInteractor
import com.valvonix.feature.premiumanalytics.presentation.event.PremiumEventBaseViewModel
import com.valvonix.uikit.design_system.theme.AppThemeParam
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds one calendar card's state. All work runs in the supplied viewModelScope, so the loops stop
 * only when that scope is cancelled.
 */
class EventCalendarCardVM(
    private val viewModelScope: CoroutineScope,
    private val eventId: String
) : PremiumEventBaseViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val eventCalendarInteractor = EventCalendarInteractor()

    /**
     * Declared before init, so the flow already exists when init launches its coroutines.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * Loading placeholder with filler text. It is also restored whenever the event flow emits
     * null.
     */
    internal fun initUiState() = EventCalendarCardUiState(
        isDefault = true,
        isLoading = true,
        eventUid = eventId,
        eventDate = Date(),
        flagUrl = "",
        currencyCode = "XXX",
        volatilityUiState = null,
        timeString = "XXXX",
        title = "XXXXXXXXXXXXXXXXXXXX",
        actual = "XXX",
        predict = "XXX",
        previous = "XXX",
        isShowActual = true,
        isReminderSwitcherOn = false,
        onClick = this::onClick,
        onClickNotification = this::onClickNotification,
        actualValueColorSupplier = { AppThemeParam.colors.textHeadline }
    )

    init {
        subscribeRelatedData()
        runUpdateEventActual()
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch {
            eventCalendarInteractor.getEventCalendarFlow(eventId).collectLatest { eventItem ->
                _uiStateFlow.update {
                    // A null item resets the card to the loading placeholder.
                    if (eventItem != null) {
                        it.copy(
                            isLoading = false,
                            eventDate = eventItem.eventDate,
                            isShowActual = isEventActual(eventItem.eventDate),
                            flagUrl = eventItem.flagUrl.orEmpty(),
                            currencyCode = eventItem.currencyCode.orEmpty(),
                            volatilityUiState = eventItem.volatility.mapToVolatilityUiState(),
                            title = eventItem.title,
                            actual = eventItem.actualFormatted.orEmpty(),
                            predict = eventItem.predictFormatted.orEmpty(),
                            previous = eventItem.previousFormatted.orEmpty(),
                            actualValueColorSupplier = {
                                when (eventItem.isActualGood) {
                                    // The color is picked inside a lambda, so theme colors are
                                    // read when the card invokes it. A null isActualGood keeps the
                                    // headline color.
                                    null -> AppThemeParam.colors.textHeadline
                                    true -> AppThemeParam.colors.accentPositive
                                    false -> AppThemeParam.colors.accentNegative
                                }
                            },
                            timeString = eventItem.eventDate.toLocalTimeHHmm()
                        )
                    } else initUiState()
                }
            }
        }
    }

    private fun runUpdateEventActual() {
        viewModelScope.launch {
            // Rechecks isShowActual every 10 s, so it changes once the event time passes even if
            // no new item is emitted.
            while (true) {
                // Reads eventDate from the current state, so it follows the latest emitted item.
                _uiStateFlow.update { it.copy(isShowActual = isEventActual(it.eventDate)) }
                delay(10_000L)
            }
        }
    }

    /**
     * True only while eventDate is strictly later than now.
     */
    private fun isEventActual(eventDate: Date): Boolean = eventDate.after(Date())

    internal fun onClick() {
        viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(
                ComposeScreen.PremiumAnalyticsEventDetailsScreen(eventId, false)
            )
        }
    }

    internal fun onClickNotification() {
        // ToDo
    }
}
