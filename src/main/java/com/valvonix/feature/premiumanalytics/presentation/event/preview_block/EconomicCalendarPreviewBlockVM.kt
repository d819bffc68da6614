/*
 * Drives a preview block of economic calendar events. The state starts as a skeleton with three
 * placeholder ids. Two coroutines launched from init then keep it current: one copies the
 * feature-allowed flag into isShow, and the other replaces the whole state each time the event
 * preview list emits. A click is audited and then, only when checkUserNotRestricted returns true,
 * passes the list screen to the coordinator for navigation.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.preview_block

import androidx.lifecycle.viewModelScope

import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.economic_calendar.domain.interactor.EconomicCalendarInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForEconomicCalendarInteractor

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EconomicCalendarPreviewBlockVM : BaseViewModel() {

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val allowedFeaturesInteractor: AllowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val economicCalendarInteractor: EconomicCalendarInteractor =
        EconomicCalendarInteractor()
    private val audit: AuditForEconomicCalendarInteractor = AuditForEconomicCalendarInteractor()

    /**
     * Declared after the interactors because initUiState reads allowedFeaturesInteractor while the
     * object is being built; moved above them, it would see an uninitialized property.
     */
    private val _uiStateFlow: MutableStateFlow<EconomicCalendarPreviewBlockUiState> =
        MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<EconomicCalendarPreviewBlockUiState> =
        _uiStateFlow.asStateFlow()

    /**
     * Runs after the property initializers, so both collectors find _uiStateFlow already created.
     */
    init {
        subscribeRelatedData()
    }

    /**
     * Also the fallback state when the data flow emits null, so isShow is read again each time
     * that happens.
     */
    private fun initUiState(): EconomicCalendarPreviewBlockUiState {
        return EconomicCalendarPreviewBlockUiState(
            isSkeleton = true,
            isShow = allowedFeaturesInteractor.isAllowedFeature(AllowedFeatures.ECONOMIC_CALENDAR),
            eventIdList = listOf("0", "0", "0"),
            onClick = ::onClick
        )
    }

    private fun mapToEconomicCalendarPreviewBlockUiState(
        eventList: List<String>
    ): EconomicCalendarPreviewBlockUiState {
        // Copies the current state so isShow and onClick carry over; only loading and the list
        // change.
        return uiStateFlow.value.copy(isSkeleton = false, eventIdList = eventList)
    }

    private fun onClick() {
        // The audit call comes before the restriction check, so every click is recorded even when
        // navigation is skipped.
        viewModelScope.launch {
            audit.economicCalendarPreviewBlockOnClick()
            if (checkUserNotRestricted()) {
                coordinatorInteractor.setNavigateObject(ComposeScreen.EconomicCalendarListScreen)
            }
        }
    }

    private fun subscribeRelatedData() {
        // subscribe allowed
        viewModelScope.launch {
            // Keeps isShow current after the one-off read made for the initial state.
            allowedFeaturesInteractor.isAllowedFeatureFlow(AllowedFeatures.ECONOMIC_CALENDAR)
                .collectLatest { isAllowed ->
                    _uiStateFlow.update { it.copy(isShow = isAllowed) }
                }
        }

        // subscribe data
        viewModelScope.launch {
            // An emission of two ids gives isSkeleton false with that list of two, while null
            // falls back to the skeleton with three placeholders.
            economicCalendarInteractor.getEventPreviewListFlow()
                .map { it?.let { mapToEconomicCalendarPreviewBlockUiState(it) } ?: initUiState() }
                .collectLatest { uiState ->
                    _uiStateFlow.update { uiState }
                }
        }
    }
}
