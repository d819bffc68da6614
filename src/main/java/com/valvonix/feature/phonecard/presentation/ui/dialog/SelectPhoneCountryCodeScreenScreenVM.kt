/*
 * Holds the state for a phone country-code picker screen and exposes it as a read-only StateFlow
 * whose callbacks send back navigation to the coordinator and search text to the filter
 * interactor. On construction it clears the filter, then subscribes to it. Each filter value
 * starts a collection of the matching country id list, and each list that arrives is folded into
 * the UI state.
 */
package com.valvonix.feature.phonecard.presentation.ui.dialog

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.phonecard.domain.interactor.FilterCountriesInteractor
import com.valvonix.feature.phonecard.domain.interactor.PhoneCardCountryInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectPhoneCountryCodeScreenScreenVM(
    private val coroutineScope: CoroutineScope,
) {
    private val coordinatorInteractor = CoordinatorInteractor()
    internal val phoneCardCountryInteractor = PhoneCardCountryInteractor()
    private val filterCountriesInteractor = FilterCountriesInteractor()
    /**
     * Declared before the init block, so the state exists before the collector launched there can
     * update it.
     */
    internal val _uiStateFlow: MutableStateFlow<SelectPhoneCountryCodeScreenScreenUiState> =
        MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<SelectPhoneCountryCodeScreenScreenUiState> = _uiStateFlow.asStateFlow()

    init {
        // Runs before subscribing, so the collector only sees filter values from after clean().
        clearFilter()
        subscribeRelatedData()
    }

    private fun clearFilter() {
        filterCountriesInteractor.clean()
    }

    // Starts in the loading state with an empty country list.
    private fun initUiState() = SelectPhoneCountryCodeScreenScreenUiState(
        false,
        false,
        true,
        false,
        false,
        emptyList(),
        ::onBack,
        ::onSearch,
    )

    private fun onBack() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onSearch(searchText: String) {
        // The UI does not change here; new results reach the state through the subscription.
        filterCountriesInteractor.setFilter(searchText)
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // collectLatest cancels the inner collection when new filter text arrives, so results
            // for older text cannot overwrite newer ones.
            filterCountriesInteractor.getFilterFlow().collectLatest { filter ->
                phoneCardCountryInteractor.getCountryIdsFilteredFlow(filter).collectLatest { filteredCountryIds ->
                    _uiStateFlow.update {
                        // A null list means still loading: the skeleton stays, isShowEmptyFilter stays false
                        // and countryIds is empty until a real list arrives.
                        it.copy(
                            isLoading = filteredCountryIds == null,
                            isSkeleton = filteredCountryIds == null,
                            isShowEmptyFilter = filteredCountryIds?.isEmpty() == true,
                            countryIds = filteredCountryIds ?: emptyList(),
                        )
                    }
                }
            }
        }
    }
}
