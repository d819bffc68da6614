/*
 * Caches filter countries in FilterCountryRepository keyed by country code, and reads them back
 * either as a current value or as a StateFlow.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.FilterCountry
import com.valvonix.feature.premiumanalytics.domain.repository.FilterCountryRepository
import kotlinx.coroutines.flow.StateFlow

class FilterCountryInteractor {
    private val filterCountryRepository = FilterCountryRepository

    /**
     * All writes go through here, so each entry is keyed by the country's own code.
     */
    private fun setFilterCountry(filterCountry: FilterCountry) = filterCountryRepository.addData(filterCountry.countryCode, filterCountry)

    fun getFilterCountry(countryCode: String): FilterCountry? = filterCountryRepository.getDataFlow(countryCode).value

    fun getFilterCountryFlow(countryCode: String): StateFlow<FilterCountry?> = filterCountryRepository.getDataFlow(countryCode)

    /**
     * Entries are written one at a time, and countries missing from the list are not removed by
     * this method.
     */
    fun updateFilterCountries(filterCountries: List<FilterCountry>) {
        filterCountries.forEach {
            setFilterCountry(it)
        }
    }
}
