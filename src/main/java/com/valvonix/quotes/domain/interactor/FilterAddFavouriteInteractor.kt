/*
 * Reads and writes a shared, nullable filter string held in a repository object's StateFlow.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.quotes.domain.repository.FilterAddFavouriteRepository
import kotlinx.coroutines.flow.StateFlow

class FilterAddFavouriteInteractor {

    private val filterAddFavouriteRepository = FilterAddFavouriteRepository

    fun clean() {
        filterAddFavouriteRepository.setData(null)
    }

    /**
     * Returns the live StateFlow itself, so collectors see later setFilter and clean calls.
     */
    fun getFilterFlow(): StateFlow<String?> {
        if (filterAddFavouriteRepository.dataFlow.value == null) {
            clean()
        }
        return filterAddFavouriteRepository.dataFlow
    }

    fun setFilter(filter: String) {
        filterAddFavouriteRepository.setData(filter)
    }
}
