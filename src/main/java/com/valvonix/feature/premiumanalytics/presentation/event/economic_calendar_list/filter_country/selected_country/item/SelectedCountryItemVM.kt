/*
 * Holds the UI state for one selected-country chip in the economic calendar country filter and
 * handles deleting it. At construction it exposes a skeleton placeholder, then starts a collector
 * on the supplied scope. The collector swaps in the country's name and icon each time the
 * filter-country flow emits a country, and drops back to the placeholder when it emits null. The
 * delete callback is carried inside every state. It logs an audit event marking the country
 * unchecked and then removes the code from the selected filter countries. The collector runs for
 * as long as the given coroutine scope stays active.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country.item

import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForEconomicCalendarInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.FilterCountryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.SelectedFilterCountryInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectedCountryItemVM(
    private val coroutineScope: CoroutineScope,
    private val countryCode: String,
) {
    private val filterCountryInteractor = FilterCountryInteractor()
    private val selectedFilterCountryInteractor = SelectedFilterCountryInteractor()
    private val audit = AuditForEconomicCalendarInteractor()

    /**
     * This must be declared above the init block. Initializers and init run in declaration order,
     * so the collector started in init needs the flow to already exist.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<SelectedCountryItemUiState> = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    /**
     * Placeholder shown until the interactor emits a country. isSkeleton is true only in this
     * state.
     */
    private fun initUiState(): SelectedCountryItemUiState {
        return SelectedCountryItemUiState(
            isSkeleton = true,
            countryCode = countryCode,
            countryName = "XXXXXXXX",
            iconUrl = "",
            onDeleteSelected = ::onDeleteSelected,
        )
    }

    /**
     * The audited countryCode always equals the constructor's value, because neither initUiState
     * nor copy changes it. The audit event is sent before the removal.
     */
    private fun onDeleteSelected() {
        audit.eventCalendarFilterCountryBottomSheetApply(
            filterCountryISO = uiStateFlow.value.countryCode,
            isChecked = false
        )
        selectedFilterCountryInteractor.removeSelectedFilterCountry(countryCode)
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            filterCountryInteractor.getFilterCountryFlow(countryCode = countryCode)
                .collectLatest { countryFromResourceOrNull ->
                    _uiStateFlow.update { value ->
                        // Without a matching country the state falls back to the initial one
                        if (countryFromResourceOrNull == null) {
                            initUiState()
                        } else {
                            // copy keeps countryCode and the onDeleteSelected callback from the
                            // current state.
                            value.copy(
                                isSkeleton = false,
                                countryName = countryFromResourceOrNull.countryName,
                                iconUrl = countryFromResourceOrNull.iconUrl
                            )
                        }
                    }
                }
        }
    }
}
