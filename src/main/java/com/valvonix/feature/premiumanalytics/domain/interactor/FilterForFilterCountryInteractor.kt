/*
 * Narrows a list of country codes to those whose cached name or code contains the filter text,
 * keeping the input order. A null filter returns the list unchanged.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

class FilterForFilterCountryInteractor {
    private val filterCountryInteractor = FilterCountryInteractor()

    fun filterCountry(filter: String?, countryCodes: List<String>): List<String> {
        filter ?: return countryCodes

        return countryCodes
            .mapNotNull {
                val filterCountry = filterCountryInteractor.getFilterCountry(it)
                when {
                    // Codes without a cached country entry are dropped, and the match is
                    // case-sensitive.
                    filterCountry == null -> null
                    filterCountry.countryName.contains(filter) -> it
                    filterCountry.countryCode.contains(filter) -> it
                    else -> null
                }
            }
    }
}
