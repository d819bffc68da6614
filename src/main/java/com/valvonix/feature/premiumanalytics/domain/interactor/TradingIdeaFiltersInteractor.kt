/*
 * Builds the trading idea filter chips from filters fetched remotely and cached locally, marking
 * which one is selected. initializeChipsLocally fills the local cache as its fetch flow is
 * collected, getChipsUi turns the cache and the selected id into chips with a leading "All" chip,
 * and setSelectedFilterID toggles the selection.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.R
import com.valvonix.feature.premiumanalytics.domain.entity.Chips
import com.valvonix.feature.premiumanalytics.domain.repository.TradingIdeaChipsRepositoryLocal
import com.valvonix.feature.premiumanalytics.domain.repository.remote.PremiumAnalyticsRemoteRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.response.FiltersResponse
import com.valvonix.resource.domain.interactor.ResourceInteractor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach

class TradingIdeaFiltersInteractor {
    private val remoteRepository: PremiumAnalyticsRemoteRepository = PremiumAnalyticsRemoteRepository()
    private val chipsRepositoryLocal = TradingIdeaChipsRepositoryLocal()
    private val resourceInteractor = ResourceInteractor()

    /**
     * Recomputes whenever the filter list or the selected id emits; the selected value is read
     * from the flow's current value rather than the combined one, and ids are compared as strings,
     * so filter id 7 matches a selected "7".
     */
    fun getChipsUi(): Flow<List<Chips>> =
        chipsRepositoryLocal.getChips().combine(
            chipsRepositoryLocal.getSelectedFilterFlow()
        ) { filters, _ ->
            filters.map {
                Chips(
                    id = it.id.toString(),
                    text = it.attributes.name,
                    isSelected = it.id.toString() == chipsRepositoryLocal.getSelectedFilterFlow().value
                )
            }.toMutableList().apply {
                // The "All" chip goes at index 0 and is selected when no filter id is set.
                add(
                    0, Chips(
                        id = null,
                        text = resourceInteractor.getStringResource(R.string.all),
                        isSelected = chipsRepositoryLocal.getSelectedFilterFlow().value == null
                    )
                )
            }
        }


    fun initializeChipsLocally(): Flow<FiltersResponse> = remoteRepository.fetchChips()
        .onEach {
            chipsRepositoryLocal.saveFilters(it.data.filters)
        }

    fun search(value: String?) = chipsRepositoryLocal.setSearchFieldData(value)

    /**
     * Choosing the already selected id clears the selection, which selects the All chip: passing
     * "7" twice in a row leaves null.
     */
    fun setSelectedFilterID(id: String?) {
        if (id == chipsRepositoryLocal.getSelectedFilterFlow().value) {
            chipsRepositoryLocal.setSelectedFilterID(null)
        } else {
            chipsRepositoryLocal.setSelectedFilterID(id)
        }
    }
}
