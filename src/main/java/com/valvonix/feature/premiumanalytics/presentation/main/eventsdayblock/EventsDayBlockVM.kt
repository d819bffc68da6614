/*
 * Holds the events day block's UI state in a StateFlow that starts from the skeleton state.
 * Construction launches, in the given scope, a collector of the event preview list flow. Each
 * non-null list becomes a loaded state carrying the preview ids, while null resets the block to
 * the initial skeleton. Because mapping copies the current value, fields other than the flag and
 * ids carry over between emissions. A title click only sets the coordinator's navigation target.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.entity.EventPreview
import com.valvonix.feature.premiumanalytics.domain.interactor.EventPreviewListInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventsDayBlockVM(
    private val coroutineScope: CoroutineScope
) {
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val eventPreviewListInteractor: EventPreviewListInteractor = EventPreviewListInteractor()

    /**
     * Seeded with the skeleton state, so observers get a value before the first list is emitted.
     */
    private val _eventsDayBlockUiStateFlow: MutableStateFlow<EventsDayBlockUiState> = MutableStateFlow(initialEventsDayBlockUiState)
    val eventsDayBlockUiStateFlow: StateFlow<EventsDayBlockUiState> = _eventsDayBlockUiStateFlow.asStateFlow()

    init {
        // Runs during construction, so the scope must already be usable; cancelling it ends all
        // later updates.
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            eventPreviewListInteractor.getEventPreviewListFlow()
                .map { eventPreviewList ->
                    // A missing list falls back to the initial state
                    eventPreviewList?.let { mapToEventDayBlockUiState(it) } ?: initialEventsDayBlockUiState
                }
                .collectLatest { eventsDayBlockUiState -> _eventsDayBlockUiStateFlow.update { eventsDayBlockUiState } }
        }
    }

    private fun mapToEventDayBlockUiState(eventPreviewList: List<EventPreview>): EventsDayBlockUiState {
        // Copying the current state keeps titleResId; only the loading flag and the ids are
        // replaced, so an empty list gives a loaded block with no events.
        return eventsDayBlockUiStateFlow.value.copy(
            isSkeleton = false,
            eventIdList = eventPreviewList.map { it.id },
        )
    }

    fun processAction(action: EventsDayBlockUiAction) {
        when (action) {
            EventsDayBlockUiAction.OnClickTitle -> {
                coordinatorInteractor.navigateObject = ComposeScreen.PremiumAnalyticsEventListScreen
            }
        }
    }
}
