/*
 * Keeps the most recently added filter country code in a shared repository StateFlow. Calling
 * clean has the same effect as passing null to setLastAddFilterCountry.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.repository.LastAddFilterCountryRepository
import kotlinx.coroutines.flow.StateFlow

class LastAddFilterCountryInteractor {
    private val lastAddSymbolRepository = LastAddFilterCountryRepository

    fun clean() {
        lastAddSymbolRepository.setData(null)
    }

    fun getLastAddFilterCountryFlow(): StateFlow<String?> = lastAddSymbolRepository.dataFlow

    fun setLastAddFilterCountry(countryCode: String?) {
        lastAddSymbolRepository.setData(countryCode)
    }
}
