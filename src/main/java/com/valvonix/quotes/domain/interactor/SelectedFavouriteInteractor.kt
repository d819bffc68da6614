/*
 * Keeps the list of selected favourite symbol ids in a shared repository, changing it by copying
 * the current list and writing back the copy. Adding an id also records it as the last added
 * symbol.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.quotes.domain.repository.LastAddSymbolRepository
import com.valvonix.quotes.domain.repository.SelectedFavouriteRepository
import kotlinx.coroutines.flow.StateFlow

class SelectedFavouriteInteractor {

    private val selectedFavouriteRepository = SelectedFavouriteRepository
    private val lastAddSymbolRepository = LastAddSymbolRepository

    private fun setSelectedSymbolIds(symbolIds: List<String>) {
        selectedFavouriteRepository.setData(symbolIds)
    }

    fun addSymbolId(symbolId: String) {
        // With no list stored yet this yields a one-item list. Existing ids are not checked, so
        // adding a to [a] gives [a, a].
        val updateList =
            selectedFavouriteRepository
                .dataFlow
                .value
                ?.toMutableList()
                ?.apply { add(symbolId) } ?: listOf(symbolId)
        setSelectedSymbolIds(updateList)

        lastAddSymbolRepository.setData(symbolId)
    }

    fun clean() {
        // An empty list, not null: the rows still collecting selectedSymbolIdsFlow read it as non-null
        setSelectedSymbolIds(listOf())
    }

    val selectedSymbolIdsFlow get(): StateFlow<List<String>> {
        if (selectedFavouriteRepository.dataFlow.value == null) {
            setSelectedSymbolIds(listOf())
        }

        // The value was initialised above, so the flow never holds null here
        return selectedFavouriteRepository.dataFlow as StateFlow<List<String>>
    }

    fun removeSymbolId(symbolId: String) {
        // Does nothing if no list has been set. Only the first matching entry is removed.
        selectedFavouriteRepository.dataFlow.value?.toMutableList()?.apply {
            remove(symbolId)
            setSelectedSymbolIds(this)
        }
    }
}
