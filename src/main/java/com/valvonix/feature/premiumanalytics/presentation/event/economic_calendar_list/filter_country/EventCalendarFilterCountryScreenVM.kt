/*
 * Drives the country filter screen of the economic calendar: the screen reads a single StateFlow
 * of UI state, and the callbacks inside that state route user actions back into the private
 * handlers below. On creation one coroutine resets the last-added and search state, initialises
 * the selection and loads the country list if needed. Three other coroutines then keep the visible
 * list, the "all countries" checkbox and the save button in step with interactor flows. Selection
 * changes go through the selected-country interactor, and its flow feeds the derived flags back
 * into the state. Saving stores the selection and then navigates back.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.AuditForEconomicCalendarInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.FilterCountryListInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.FilterForFilterCountryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.LastAddFilterCountryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.SearchTextForFilterCountryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.SelectedFilterCountryInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EventCalendarFilterCountryScreenVM : ViewModel() {
    private val coordinatorInteractor = CoordinatorInteractor()

    private val filterCountryListInteractor = FilterCountryListInteractor()
    private val searchTextForFilterCountryInteractor = SearchTextForFilterCountryInteractor()
    private val filterForFilterCountryInteractor = FilterForFilterCountryInteractor()
    private val selectedFilterCountryInteractor = SelectedFilterCountryInteractor()
    private val lastAddFilterCountryInteractor = LastAddFilterCountryInteractor()

    private val audit = AuditForEconomicCalendarInteractor()

    /**
     * The screen starts in loading and skeleton mode with save disabled, and stays that way until
     * the country and selection flows emit.
     */
    private val _uiStateFlow: MutableStateFlow<EventCalendarFilterCountryScreenUiState> = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<EventCalendarFilterCountryScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * initData launches its own coroutine, so the subscriptions are set up without waiting for the
     * reset and load to finish.
     */
    init {
        initData()
        subscribeRelatedData()
    }

    private fun initData() {
        viewModelScope.launch {
            lastAddFilterCountryInteractor.clean()
            searchTextForFilterCountryInteractor.clean()
            selectedFilterCountryInteractor.initSelectedFilterCountry()
            filterCountryListInteractor.updateFilterCountryIfNeed()
        }
    }

    private fun initUiState(): EventCalendarFilterCountryScreenUiState {
        return EventCalendarFilterCountryScreenUiState(
            isLoading = true,
            isRefresh = false,
            isSkeleton = true,
            isError = false,
            enabled = true,
            countryCodes = listOf(),
            isSaveEnabled = false,
            isShowEmptyFilter = false,
            isShowAllCountriesItem = false,
            isCheckedAllCountries = false,

            onBack = { onBack() },

            onClickSave = { onClickSave() },
            onSearch = { onSearch(it) },
            onFocusChangeForSearch = { onFocusChangeForSearch(it) },
            onClickCheckAllCountries = { onClickCheckAllCountries(it) }
        )
    }

    private fun onBack() {
        viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    /**
     * The checkbox flag is set at once here, but the combine collector in subscribeRelatedData
     * recomputes it from the list and selection sizes after the interactor emits.
     */
    private fun onClickCheckAllCountries(isChecked: Boolean) {
        _uiStateFlow.update { uiState ->
            audit.eventCalendarFilterCountryBottomSheetApply(
                filterCountryISO = "ALL",
                isChecked = isChecked
            )
            uiState.copy(
                isCheckedAllCountries = isChecked
            )
        }
        if (isChecked) {
            selectedFilterCountryInteractor.setAll()
        } else {
            selectedFilterCountryInteractor.clean()
        }
    }

    /**
     * Both steps run in one coroutine, so the screen goes back only after
     * saveSelectedFilterCountry returns.
     */
    private fun onClickSave() {
        viewModelScope.launch {
            selectedFilterCountryInteractor.saveSelectedFilterCountry()
            onBack()
        }
    }

    private fun onFocusChangeForSearch(isFocus: Boolean) {
        if (isFocus) {
            audit.eventCalendarFilterCountryBottomSheetOnFocusSearch()
        }
    }

    private fun onSearch(searchText: String) {
        searchTextForFilterCountryInteractor.setFilter(searchText)
    }

    private fun subscribeRelatedData() {
        // update list countries + search text
        viewModelScope.launch {
            // collectLatest is nested, so each new country list cancels the current search
            // collection and subscribes to the search flow again. A null list counts as still
            // loading, and the filter then receives an empty list.
            filterCountryListInteractor.getFilterCountriesFlow().collectLatest { filterCountries ->
                searchTextForFilterCountryInteractor.getFilterFlow().collectLatest { search ->
                    _uiStateFlow.update { uiState ->
                        val filterCountriesBySearch = filterForFilterCountryInteractor.filterCountry(
                            filter = search,
                            countryCodes = filterCountries.orEmpty()
                        )
                        // For example, a null list gives isLoading and isSkeleton true, an empty
                        // countryCodes and isShowEmptyFilter true. The "all countries" row shows
                        // only while the search text is null or empty.
                        uiState.copy(
                            isLoading = filterCountries == null,
                            isSkeleton = filterCountries == null,
                            countryCodes = filterCountriesBySearch,
                            isShowEmptyFilter = filterCountriesBySearch.isEmpty(),
                            isShowAllCountriesItem = search?.isEmpty() ?: true
                        )
                    }
                }
            }
        }

        // update is all countries checked
        viewModelScope.launch {
            // Only sizes are compared, not which codes are selected. With 20 countries, 20
            // selected gives true and 19 gives false. If either flow emits null, the result is
            // false.
            combine(
                filterCountryListInteractor.getFilterCountriesFlow().map { it?.size },
                selectedFilterCountryInteractor.getSelectedFilterCountryCodesFlow().map { it?.size },
                transform = { countries, selectedCountries ->
                    countries != null && selectedCountries != null && countries <= selectedCountries
                }
            ).collectLatest { isAllChecked ->
                _uiStateFlow.update { uiState ->
                    uiState.copy(
                        isCheckedAllCountries = isAllChecked
                    )
                }
            }
        }

        // update selected countries
        viewModelScope.launch {
            // A null selection maps to 0, so save stays disabled until at least one code is
            // selected.
            selectedFilterCountryInteractor.getSelectedFilterCountryCodesFlow()
                .map { it?.size ?: 0 }
                .collectLatest { hasSelectedCountries ->
                    _uiStateFlow.update { uiState ->
                        uiState.copy(
                            isSaveEnabled = hasSelectedCountries != 0
                        )
                    }
                }
        }
    }

}
