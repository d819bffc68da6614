/*
 * Holds the UI state for one event row, starting as a skeleton placeholder and switching to mapped
 * preview data when the preview flow emits. Two coroutines launched from init in the supplied
 * scope share _uiStateFlow. One collects the preview flow and replaces the whole state. The other
 * re-reads the preview every second and rewrites only the time text. A click navigates to the
 * event details screen when checkUserNotRestricted() returns true.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.eventdayitem

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.premiumanalytics.domain.entity.EventPreview
import com.valvonix.feature.premiumanalytics.domain.interactor.EventPreviewInteractor
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventDayItemVM(
    private val eventId: String,
    private val viewModelScope: CoroutineScope,
    private val isCheckBlockContent: Boolean
) : BaseViewModel() {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val eventPreviewInteractor: EventPreviewInteractor = EventPreviewInteractor()

    /**
     * The skeleton state is the initial value, so observers get something to draw before any
     * preview arrives.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<EventDayItemUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
        runUpdateTime()
    }

    /**
     * Once DateTimeInteractor.isHappen reports the date as reached, this shows the local HH:mm
     * time; before that, it shows the period left until the event.
     */
    private fun getTimeEventOrPeriodBeforeEvent(date: Date): String {
        return if (DateTimeInteractor.isHappen(date)) with(DateTimeInteractor) { date.toLocalTimeHHmm() } else with(DateTimeInteractor) { date.toPeriodBefore() }
    }

    /**
     * The filler text gives skeleton shapes their size. mapToEventItemUiState builds on this via
     * copy, so onClick carries over into every mapped state.
     */
    private fun initUiState(): EventDayItemUiState {
        return EventDayItemUiState(
            isSkeleton = true,
            id = eventId,
            flagImageUrl = null,
            currencyCode = "XXX",
            title = "XXXXXXXXXXXXXXXXXXXXXX",
            isHappen = false,
            time = "XXXX",
            onClick = ::onClick
        )
    }

    /**
     * With no eventDate, isHappen is null and the time text is empty.
     */
    private fun mapToEventItemUiState(eventItem: EventPreview): EventDayItemUiState =
        initUiState().copy(
            isSkeleton = false,
            id = eventItem.id,
            flagImageUrl = eventItem.flagUrl,
            currencyCode = eventItem.currency,
            title = eventItem.title,
            isHappen = eventItem.eventDate?.let { DateTimeInteractor.isHappen(it) },
            time = eventItem.eventDate?.let { getTimeEventOrPeriodBeforeEvent(it) } ?: ""
        )

    private fun onClick() {
        // Navigation uses the constructor eventId, not the id held in the current state.
        viewModelScope.launch {
            if (checkUserNotRestricted()) {
                coordinatorInteractor.setNavigateObject(
                    ComposeScreen.PremiumAnalyticsEventDetailsScreen(
                        eventId = eventId,
                        isCheckBlockingContent = isCheckBlockContent
                    )
                )
            }
        }
    }

    private fun runUpdateTime() {
        viewModelScope.launch {
            // Loops until viewModelScope is cancelled; delay is where cancellation can end it.
            // When the preview or its date is null, the time text stays as it was.
            while (true) {
                eventPreviewInteractor.getEventPreview(eventId)?.eventDate?.also { eventDate ->
                    _uiStateFlow.update {
                        it.copy(time = getTimeEventOrPeriodBeforeEvent(eventDate))
                    }
                }
                delay(1000L)
            }
        }
    }

    /**
     * Each emission replaces the whole state, with time computed fresh by the mapper; the ticker
     * then refreshes only that field.
     */
    private fun subscribeRelatedData() {
        viewModelScope.launch {
            eventPreviewInteractor.getEventPreviewFlow(eventId)
                // A missing preview falls back to the placeholder state
                .map { it?.let(::mapToEventItemUiState) ?: initUiState() }
                .collectLatest { state ->
                    _uiStateFlow.update { state }
                }
        }
    }

}
