/*
 * Loads the filter country list from the remote repository only while the shared repository value
 * is still null. When loading, it collects the remote flow. For each emitted list it caches every
 * country's details through FilterCountryInteractor and stores the country codes sorted by their
 * order field. A remote error is logged and turned into a toast sent through the coordinator, and
 * the stored list is not changed there.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.feature.premiumanalytics.domain.repository.FilterCountryListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.PremiumAnalyticsRemoteRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class FilterCountryListInteractor {
    private val coordinatorInteractor = CoordinatorInteractor()
    /**
     * Referenced without construction, so every instance of this interactor reads and writes the
     * same stored list.
     */
    private val filterCountryListRepository = FilterCountryListRepository
    private val premiumAnalyticsRemoteRepository = PremiumAnalyticsRemoteRepository()

    private val filterCountryInteractor = FilterCountryInteractor()

    private suspend fun updateFilterCountryRemote() {
        premiumAnalyticsRemoteRepository
            .getFilterCountryFlow()
            .catch { throwable ->
                Timber.e(throwable.stackTraceToString())
                coordinatorInteractor.setNavigateObject(
                    ComposeScreen.ShowToast("Failed to retrieve the filter countries list")
                )
            }
            .collect { filterList ->
                // Update countries cached information
                filterCountryInteractor.updateFilterCountries(filterList)

                // Update country code list
                val orderedCountryFlagList = filterList.sortedBy { it.order }.map { it.countryCode }
                // For example, entries with order 2 for "US" and order 1 for "DE" are stored as
                // ["DE", "US"].
                filterCountryListRepository.setData(orderedCountryFlagList)
            }
    }

    @Suppress("UNCHECKED_CAST")
    fun getFilterCountriesFlow(): StateFlow<List<String>> =
        filterCountryListRepository.dataFlow as StateFlow<List<String>>

    suspend fun updateFilterCountryIfNeed() {
        // Null means nothing has been stored yet, while an empty list counts as loaded and is not
        // fetched again.
        if (filterCountryListRepository.dataFlow.value == null) {
            updateFilterCountryRemote()
        }
    }
}
