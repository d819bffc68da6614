/*
 * Stores a separate nullable filter string in its own shared repository StateFlow; clean resets it
 * to null.
 */
package com.valvonix.quotes.domain.interactor

import com.valvonix.quotes.domain.repository.FilterQuotesMainRepository
import kotlinx.coroutines.flow.StateFlow

class FilterQuotesMainInteractor {

    private val filterQuotesMainRepository = FilterQuotesMainRepository

    fun clean() {
        filterQuotesMainRepository.setData(null)
    }

    /**
     * The repository's StateFlow is exposed directly, so the current value is readable
     * synchronously through value.
     */
    fun getFilterFlow(): StateFlow<String?> = filterQuotesMainRepository.dataFlow

    fun setFilter(filter: String) {
        filterQuotesMainRepository.setData(filter)
    }
}
