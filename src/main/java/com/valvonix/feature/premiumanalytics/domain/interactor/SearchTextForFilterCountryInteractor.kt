/*
 * Keeps the country filter search text in a shared repository and exposes it as a StateFlow, with
 * null meaning no search text; clean and setFilter are the only writers here.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.repository.SearchTextForFilterCountryRepository

import kotlinx.coroutines.flow.StateFlow

class SearchTextForFilterCountryInteractor {

    private val filterForFilterCountryRepository = SearchTextForFilterCountryRepository

    fun getFilterFlow(): StateFlow<String?> {
        if (filterForFilterCountryRepository.dataFlow.value == null) {
            clean()
        }
        return filterForFilterCountryRepository.dataFlow
    }

    fun clean() {
        filterForFilterCountryRepository.setData(null)
    }

    fun setFilter(filter: String) {
        filterForFilterCountryRepository.setData(filter)
    }
}
