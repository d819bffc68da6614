/*
 * Serves country lookups by ISO code from the shared repository's data flow. Creating an
 * interactor starts a repository update check. A language lookup first maps the language to a
 * country code, then reads the flow's current snapshot.
 */
package com.valvonix.domain.country.interactor

import com.valvonix.domain.country.entity.Country
import com.valvonix.domain.country.repository.CountriesRepository
import com.valvonix.domain.country.repository.getCountryToLanguageCodes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CountryInteractor {
    private val countriesRepository = CountriesRepository

    init {
        countriesRepository.checkAndUpdateCountries()
    }

    fun clean() {
        countriesRepository.clean()
    }

    // Prefers a country whose first (main) language matches, then any country that lists the language.
    fun getCountryByLanguage(languageCodeISO: String): Country? = (getCountryToLanguageCodes()
        .filterValues { it[0] == languageCodeISO }
        .keys
        .firstOrNull() ?: getCountryToLanguageCodes()
        .filterValues { it.contains(languageCodeISO) }
        .keys
        .firstOrNull())
        .let {
            // Reads the current value once instead of waiting, so the result is null while no
            // country data has loaded yet.
            countriesRepository.dataFlow.value?.get(it)
        }

    /**
     * Emits again on each repository update and yields null while the data or that code is absent.
     */
    fun getCountryFlow(countryCodeISO: String): Flow<Country?> =
        countriesRepository.dataFlow.map { it?.get(countryCodeISO) }

    fun getCountryFlagIconUrl(countryCodeForUrl: String) = countriesRepository.getCountryFlagIconUrl(countryCodeForUrl)
}
