/*
 * Edits a working selection of country codes for the economic calendar filter and saves it to the
 * calendar filter repository. initSelectedFilterCountry seeds the selection from the saved filter,
 * add and remove change it, and saveSelectedFilterCountry writes it back, storing the "ALL" marker
 * when every country is selected. Additions and removals also update the last-added country, and
 * each save is reported to the audit interactor.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.repository.EventCalendarFilterCountryRepository
import com.valvonix.feature.premiumanalytics.domain.repository.FilterCountryListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.SelectedFilterCountryRepository

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

class SelectedFilterCountryInteractor {
    private val lastAddFilterCountryInteractor = LastAddFilterCountryInteractor()
    private val audit = AuditForEconomicCalendarInteractor()

    private val selectedFilterCountryRepository = SelectedFilterCountryRepository
    private val eventCalendarFilterCountryRepository = EventCalendarFilterCountryRepository
    private val filterCountryListRepository = FilterCountryListRepository


    private fun setSelectedFilterCountry(countryCodes: List<String>) {
        selectedFilterCountryRepository.setData(countryCodes)
    }

    /**
     * The new code goes in front of the current selection without a duplicate check: adding DE to
     * [US, GB] gives [DE, US, GB], and adding US gives [US, US, GB].
     */
    fun addSelectedFilterCountry(countryCode: String) {
        selectedFilterCountryRepository.dataFlow.value?.let { selectedCountryCodes ->
            setSelectedFilterCountry(mutableListOf(countryCode).also { it.addAll(selectedCountryCodes) })
        } ?: run {
            setSelectedFilterCountry(listOf(countryCode))
        }
        lastAddFilterCountryInteractor.setLastAddFilterCountry(countryCode)

    }

    fun clean(){
        selectedFilterCountryRepository.clean()
    }

    fun getSelectedFilterCountryCodesFlow(): StateFlow<List<String>?> {
        return selectedFilterCountryRepository.dataFlow
    }

    /**
     * Waits for the first saved filter value; an "ALL" marker expands to the full country list,
     * and if that list is still null the selection is left unchanged.
     */
    suspend fun initSelectedFilterCountry() {
        eventCalendarFilterCountryRepository.getFilterFlow().first().let { countryCodesFilter ->
            if (countryCodesFilter.contains("ALL")) {
                filterCountryListRepository.dataFlow.value?.let {
                    setSelectedFilterCountry(it)
                }
            } else {
                setSelectedFilterCountry(countryCodesFilter)
            }
        }
    }

    /**
     * Removes only the first matching code and does nothing when there is no selection, but the
     * last-added country is cleared in both cases.
     */
    fun removeSelectedFilterCountry(countryCode: String) {
        selectedFilterCountryRepository.dataFlow.value?.toMutableList()?.let { countrys ->
            countrys.remove(countryCode)
            setSelectedFilterCountry(countrys)
        }
        lastAddFilterCountryInteractor.setLastAddFilterCountry(null)
    }

    suspend fun saveSelectedFilterCountry() {
        val selectedFilterCountryCodes = selectedFilterCountryRepository.dataFlow.value
        val countryAllFilterCodes = filterCountryListRepository.dataFlow.value
        // List equality is order-sensitive: with all countries [US, GB] and a selection [GB, US],
        // the explicit codes are saved instead of "ALL"; a null selection is saved as an empty
        // list.
        if (countryAllFilterCodes != null && selectedFilterCountryCodes != null && selectedFilterCountryCodes == countryAllFilterCodes) {
            audit.eventCalendarFilterCountryBottomSheetSave(listOf("ALL"))
            eventCalendarFilterCountryRepository.setFilterAll()
        } else {
            (selectedFilterCountryRepository.dataFlow.value ?: emptyList()).let {
                audit.eventCalendarFilterCountryBottomSheetSave(it)
                eventCalendarFilterCountryRepository.setFilter(it)
            }
        }
    }

    fun setAll() {
        filterCountryListRepository.dataFlow.value?.let {
            setSelectedFilterCountry(it)
        }
    }

}
