/*
 * Keeps the idea filter chips, the selected chip ID and the search text in StateFlows held in the
 * companion object, so every instance of this class reads and writes the same values. Setters
 * replace the values, and readers expose them as flows or as snapshots. The search flow passes
 * text on only once it has settled.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.IdeaFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class TradingIdeaChipsRepositoryLocal {

    fun getChips(): StateFlow<List<IdeaFilter>> = filters

    // Blank or too short queries are turned into null
    fun getSearchFieldFlow() =
        _searchField.asStateFlow().debounce(500).map { s ->
            if (s.isNullOrBlank() || s.length < 2)
                // After the 500 ms debounce, a one-letter query such as "a" also becomes null, and
                // distinctUntilChanged then drops a repeated null, so going from "a" to blank
                // emits nothing new.
                null
            else s
        }.distinctUntilChanged()

    /**
     * Takes the current chip list snapshot and compares each chip's id, as a string, with the
     * stored ID; gives null when no ID is set or no chip matches.
     */
    fun getSelectedFilter() =
        getChips().value.firstOrNull { it.id.toString() == _selectedFilterID.value }

    fun getSelectedFilterFlow() = _selectedFilterID.asStateFlow()

    fun saveFilters(data: List<IdeaFilter>) {
        _filters.update { data }
    }

    fun setSearchFieldData(value: String?) {
        _searchField.update { value }
    }

    fun setSelectedFilterID(id: String?) {
        _selectedFilterID.update { id }
    }

    companion object {
        /**
         * Starts empty, so getSelectedFilter finds nothing until saveFilters has run.
         */
        private val _filters = MutableStateFlow(listOf<IdeaFilter>())
        val filters: StateFlow<List<IdeaFilter>> = _filters

        private val _selectedFilterID = MutableStateFlow<String?>(null)

        private val _searchField = MutableStateFlow<String?>(null)

    }
}
