/*
 * Combines the country-filter interactors into a read-only StateFlow of selected-country block
 * state. One coroutine re-filters the selected codes by search text whenever either changes;
 * another maps the last-added code to a scroll index, which the UI clears through onScrollReset by
 * nulling that code.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country.selected_country

import androidx.compose.runtime.mutableStateListOf
import com.valvonix.feature.premiumanalytics.domain.interactor.FilterForFilterCountryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.LastAddFilterCountryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.SearchTextForFilterCountryInteractor
import com.valvonix.feature.premiumanalytics.domain.interactor.SelectedFilterCountryInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SelectedCountryBlockVM(
    private val coroutineScope: CoroutineScope,
) {
    private val selectedFilterCountryInteractor = SelectedFilterCountryInteractor()
    private val filterForFilterCountryInteractor = FilterForFilterCountryInteractor()
    private val searchTextForFilterCountryInteractor = SearchTextForFilterCountryInteractor()
    private val lastAddFilterCountryInteractor = LastAddFilterCountryInteractor()

    /**
     * Skeleton shown with an empty list until the first filtered result arrives.
     */
    private fun initUiState(): SelectedCountryBlockUiState {
        return SelectedCountryBlockUiState(
            isLoading = false,
            isSkeleton = true,
            selectedCountryCodes = mutableStateListOf(),
            scrollToItem = null,
            onScrollReset = ::onScrollReset,
        )
    }

    /**
     * Nulling the last-added code makes the second collector publish a null scrollToItem.
     */
    private fun onScrollReset() {
        lastAddFilterCountryInteractor.setLastAddFilterCountry(null)
    }

    /**
     * Keep above init: initializers run in declaration order, so the coroutines launched there
     * need this flow to exist.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow = _uiStateFlow.asStateFlow()

    init {
        subscribeRelatedData()
    }

    private fun subscribeRelatedData() {
        coroutineScope.launch {
            // A new selection cancels and restarts the inner search-text collection; each search
            // text re-filters the latest selection. A null selection counts as empty.
            selectedFilterCountryInteractor.getSelectedFilterCountryCodesFlow().collectLatest { selectedCountryCodes ->
                searchTextForFilterCountryInteractor.getFilterFlow().collectLatest { searchText ->
                    val updateCountry = filterForFilterCountryInteractor.filterCountry(
                        filter = searchText,
                        countryCodes = selectedCountryCodes ?: emptyList(),
                    )
                    // update applies copy atomically, keeping the other fields, such as
                    // scrollToItem set by the other coroutine.
                    _uiStateFlow.update {
                        it.copy(
                            selectedCountryCodes = updateCountry,
                        )
                    }
                }
            }
        }
        coroutineScope.launch {
            lastAddFilterCountryInteractor.getLastAddFilterCountryFlow().collectLatest { lastAddCountryCode ->
                _uiStateFlow.update {
                    // Index of the last-added code in the current unfiltered selection; null when
                    // nothing was added, -1 if the code is absent.
                    it.copy(
                        scrollToItem = lastAddCountryCode?.let { countryCode ->
                            selectedFilterCountryInteractor.getSelectedFilterCountryCodesFlow().value?.indexOf(
                                countryCode
                            )
                        },
                    )
                }
            }
        }
    }
}
