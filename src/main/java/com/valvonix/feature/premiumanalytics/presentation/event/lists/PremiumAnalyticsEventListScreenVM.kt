/*
 * Holds the event list screen's state and refreshes it from a stream of event day ids. Collection
 * starts in the caller's scope as soon as the object is built, so no separate start call is
 * needed. Each non-null id list turns the skeleton off and replaces the ids while keeping the
 * title. A null list resets the state to the initial skeleton. Back actions go to the coordinator
 * for navigation.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.lists

import com.valvonix.domain.account.domain.interactor.AccountStateInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.EventDayListInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PremiumAnalyticsEventListScreenVM(private val coroutineScope: CoroutineScope) {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val eventDayListInteractor = EventDayListInteractor()
    private val accountStateInteractor = AccountStateInteractor()

    private val _uiState = MutableStateFlow(initialPAEventListScreenUiState)
    val uiState = _uiState.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            eventDayListInteractor.getEventDayIdsListFlow()
                .map { eventDayIdList ->
                    if (eventDayIdList != null) {
                        // Copying the current value keeps titleResId and other unlisted fields as
                        // they are.
                        uiState.value.copy(
                            isLoading = false,
                            isSkeleton = false,
                            eventIdList = eventDayIdList
                        )
                    } else {
                        // A null emission drops any loaded ids and shows the placeholder skeleton
                        // again.
                        initialPAEventListScreenUiState
                    }
                }.collectLatest { state -> _uiState.update { state } }
        }
    }

    fun processAction(action: PremiumAnalyticsEventListScreenUiAction) {
        when (action) {
            PremiumAnalyticsEventListScreenUiAction.OnBack -> {
                coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
            }
        }
    }


}
