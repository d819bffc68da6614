/*
 * Holds the UI state of one economic calendar card in a StateFlow, starting from a skeleton
 * placeholder for the given eventId. On creation it launches two coroutines in the supplied scope.
 * One collects the interactor's flow for this event and copies each item's fields into the state.
 * The other periodically rechecks isEventActual against the current time. Both write through
 * update, so each change applies atomically to the latest state, and a click asks the coordinator
 * to open the event details screen.
 */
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

class EventCalendarCardVM(
    private val viewModelScope: CoroutineScope,
    private val eventId: String
) : PremiumEventBaseViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val eventCalendarInteractor = EventCalendarInteractor()

    /**
     * Declared before the init block, so the state already exists when the coroutines started
     * there first call update.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * Skeleton state shown until an item arrives, and restored whenever the flow emits null. Its
     * callbacks are bound to this instance, and copy keeps them in every later state.
     */
    internal fun initUiState() = EventCalendarCardUiState(
        enabled = true,
        isSkeleton = true,
        eventId = eventId,
        eventDate = Date(),
        iconUrl = "",
        currency = "XXX",
        volatility = null,
        eventTimeFormatted = "XXXX",
        title = "XXXXXXXXXXXXXXXXXXXX",
        actualFormatted = "XXX",
        consensusFormatted = "XXX",
        previousFormatted = "XXX",
        isEventActual = true,
        isEnableNotification = false,
        onClick = this::onClick,
        onClickNotification = this::onClickNotification,
        actualColor = { AppThemeParam.colors.textHeadline }
    )

    init {
        subscribeRelatedData()
        runUpdateEventActual()
    }

    private fun subscribeRelatedData() {
        viewModelScope.launch {
            // collectLatest cancels work for an older item when a newer one arrives, but the
            // update below does not suspend, so in practice each emission is applied in turn.
            eventCalendarInteractor.getEventCalendarFlow(eventId).collectLatest { eventItem ->
                _uiStateFlow.update {
                    if (eventItem != null) {
                        it.copy(
                            isSkeleton = false,
                            eventDate = eventItem.eventDate,
                            isEventActual = isEventActual(eventItem.eventDate),
                            iconUrl = eventItem.flagUrl.orEmpty(),
                            currency = eventItem.currencyCode.orEmpty(),
                            volatility = eventItem.volatility.mapToVolatilityUiState(),
                            title = eventItem.title,
                            actualFormatted = eventItem.actualFormatted.orEmpty(),
                            consensusFormatted = eventItem.predictFormatted.orEmpty(),
                            previousFormatted = eventItem.previousFormatted.orEmpty(),
                            actualColor = {
                                when (eventItem.isActualGood) {
                                    null -> AppThemeParam.colors.textHeadline
                                    true -> AppThemeParam.colors.accentPositive
                                    false -> AppThemeParam.colors.accentNegative
                                }
                            },
                            eventTimeFormatted = eventItem.eventDate.toLocalTimeHHmm()
                        )
                    } else initUiState()
                }
            }
        }
    }

    private fun runUpdateEventActual() {
        viewModelScope.launch {
            // Rechecks isEventActual every 10 s, so it changes once the event time passes even if
            // no new item is emitted.
            while (true) {
                // The loop ends only when viewModelScope is cancelled, and delay is where that
                // cancellation takes effect.
                _uiStateFlow.update { it.copy(isEventActual = isEventActual(it.eventDate)) }
                delay(10_000L)
            }
        }
    }

    /**
     * Strictly in the future. For an event at 13:00, this is true at 12:59 and false at 13:00
     * itself.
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
