/*
 * Gives access to the shared country filter text held by a repository object, letting callers set
 * it, clear it and read it as a StateFlow.
 */
package com.valvonix.feature.phonecard.domain.interactor

import com.valvonix.feature.phonecard.domain.repository.FilterCountriesRepository
import kotlinx.coroutines.flow.StateFlow

class FilterCountriesInteractor {
    private val filterCountriesRepository = FilterCountriesRepository

    fun clean() = filterCountriesRepository.clean()

    fun setFilter(filter: String) = filterCountriesRepository.setData(filter)

    fun getFilterFlow(): StateFlow<String?> {
        // Calls clean when the stored value is still null, before handing out the flow.
        if (filterCountriesRepository.dataFlow.value == null) clean()

        return filterCountriesRepository.dataFlow
    }

}
