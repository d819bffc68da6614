/*
 * Holds the display state for one country row with a checkbox in the country filter list, and
 * builds it from two flows. One coroutine fills in the name and icon from the country flow. The
 * other sets isChecked by checking whether the selected codes contain this row's code. A click
 * logs an audit event and adds or removes the code through the selection interactor, so isChecked
 * changes only when the selection flow emits again.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.item

import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForEconomicCalendarInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.FilterCountryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.SelectedFilterCountryInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class FilterCountryWithToggleItemVM(
    private val coroutineScope: CoroutineScope,
    private val countryCode: String,
    private val isLastItem: Boolean,
) {

    private val filterCountryInteractor = FilterCountryInteractor()
    private val selectedFilterCountryInteractor = SelectedFilterCountryInteractor()
    private val audit = AuditForEconomicCalendarInteractor()

    /**
     * The initial value is built during property initialization, so it uses countryCode and
     * isLastItem from the constructor.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<FilterCountryWithToggleItemUiState> = _uiStateFlow.asStateFlow()

    /**
     * This block comes after _uiStateFlow is declared, so the collectors launched here always find
     * the state flow already initialized.
     */
    init {
        subscribeRelatedData()
    }

    private fun initUiState(): FilterCountryWithToggleItemUiState {
        return FilterCountryWithToggleItemUiState(
            isSkeleton = true,
            countryCode = countryCode,
            countryName = "XXXXXX",
            iconUrl = "",
            isChecked = false,
            isLastItem = isLastItem,
            onClickCheck = ::onClickCheck,
        )
    }

    private fun onClickCheck() {
        // The current isChecked picks the direction: a checked row sends false to the audit and
        // removes the code, and an unchecked row sends true and adds it.
        if (_uiStateFlow.value.isChecked) {
            audit.eventCalendarFilterCountryBottomSheetApply(_uiStateFlow.value.countryCode, false)
            selectedFilterCountryInteractor.removeSelectedFilterCountry(countryCode)
        } else {
            audit.eventCalendarFilterCountryBottomSheetApply(_uiStateFlow.value.countryCode, true)
            selectedFilterCountryInteractor.addSelectedFilterCountry(countryCode)
        }
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            filterCountryInteractor.getFilterCountryFlow(countryCode).collectLatest { country ->
                _uiStateFlow.update {
                    if (country == null) {
                        // A null country brings back the loading placeholder and keeps isChecked,
                        // which the selection flow sets.
                        initUiState().copy(isChecked = it.isChecked)
                    } else {
                        // Only the display fields change here, so isChecked and isLastItem stay as
                        // they are.
                        it.copy(
                            isSkeleton = false,
                            countryName = country.countryName,
                            iconUrl = country.iconUrl,
                        )
                    }
                }
            }
        }

        coroutineScope.launch {
            selectedFilterCountryInteractor.getSelectedFilterCountryCodesFlow()
                .map { it?.contains(countryCode) ?: false }
                .collectLatest { contains ->
                    _uiStateFlow.update { it.copy(isChecked = contains) }
                }
        }
    }
}
