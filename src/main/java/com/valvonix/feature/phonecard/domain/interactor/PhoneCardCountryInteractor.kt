/*
 * Holds the selected country ISO code and supplies the keys of countries matching a text filter.
 * On construction it checks the countries data, then, if no code is stored, picks one from the GSM
 * network, else from the app language, else AF. Both repositories are shared objects, so every
 * instance sees the same selection.
 */
package com.valvonix.feature.phonecard.domain.interactor

import android.content.Context
import com.valvonix.domain.change_language.interactor.LanguageInteractor
import com.valvonix.domain.country.repository.CountriesRepository
import com.valvonix.domain.country.repository.getCountryToLanguageCodes
import com.valvonix.domain.phonecard.repository.CurrentCountryRepository
import com.valvonix.domain.util.interactor.CountryIsoByGsmInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class PhoneCardCountryInteractor : KoinComponent {
    private val context: Context by inject()

    internal val phoneInteractor = PhoneInteractor()
    private val languageInteractor = LanguageInteractor()
    private val countryIsoByGsmInteractor = CountryIsoByGsmInteractor

    private val countriesRepository = CountriesRepository
    private val selectedCountryIdRepository = CurrentCountryRepository

    /**
     * Used when the language lookup finds nothing or the chosen code is not in the country list.
     */
    private val defaultCountryCodeISO: String = "AF"

    /**
     * Countries are checked before the selection so that initSelectedCountryId can read them; if
     * they are still null or empty, nothing is selected here.
     */
    init {
        countriesRepository.checkAndUpdateCountries()
        checkAndInitCurrentCountry()
    }

    private fun checkAndInitCurrentCountry() {
        if (selectedCountryIdRepository.dataFlow.value == null) {
            initSelectedCountryId()
        }
    }

    /**
     * Works in two passes: a country whose first listed language equals the app language wins,
     * otherwise any country that lists it at all; in both passes the first key in map order is
     * taken.
     */
    private fun getCountryIsoByAppLanguage(): String {
        val languageCodeTwoLetters = languageInteractor.getCurrentIsoLanguage()

        val countryCodeISO = getCountryToLanguageCodes()
            .filter { countryCodes -> countryCodes.value[0] == languageCodeTwoLetters }
            .keys
            .firstOrNull()
            ?: run {
                // if default language not found search in all languages codes value
                getCountryToLanguageCodes()
                    .filter { countryCodes -> countryCodes.value.any { it == languageCodeTwoLetters } }
                    .keys
                    .firstOrNull()
            }

        return countryCodeISO ?: defaultCountryCodeISO
    }

    /**
     * A null filter or a null country map passes through unchanged; otherwise a case-insensitive
     * substring test runs on the name, the original name or the formatted dial code, and only the
     * keys are emitted.
     */
    fun getCountryIdsFilteredFlow(filter: String?): Flow<List<String>?> =
        countriesRepository.dataFlow
            .map { countries ->
                if (filter == null || countries == null) countries
                else countries.filter { (_, country) ->
                    country.countryName.contains(filter, ignoreCase = true) ||
                            (country.originalCountryName?.contains(filter, ignoreCase = true)
                                ?: false) ||
                            phoneInteractor.getCountryDialCodeFormatted(country.dialCode)
                                .contains(filter, ignoreCase = true)
                }
            }
            .map { it?.keys?.toList() }


    fun getCurrentCountryCodeISO(): String? = selectedCountryIdRepository.dataFlow.value
    fun getCurrentCountryCodeISOFlow(): Flow<String?> = selectedCountryIdRepository.dataFlow

    /**
     * An ISO code found by GSM but missing from the list falls straight to AF, not to the language
     * lookup; case is ignored when comparing, but the entity's own code is what gets stored.
     */
    internal fun initSelectedCountryId() {
        val countries = countriesRepository.dataFlow.value ?: return
        if (countries.isEmpty()) return

        val countryIsoByGsm = countryIsoByGsmInteractor.getCountryIsoByGsm(context)
            ?: getCountryIsoByAppLanguage()
        val selectedCountryEntity =
            countries.values.firstOrNull { it.countryCodeISO.uppercase() == countryIsoByGsm.uppercase() }
        val countryCodeISO = selectedCountryEntity?.countryCodeISO
            ?: defaultCountryCodeISO

        selectedCountryIdRepository.setData(countryCodeISO)
    }

    fun setCurrentCountryISO(countryCodeISO: String) {
        selectedCountryIdRepository.setData(countryCodeISO)
    }
}
