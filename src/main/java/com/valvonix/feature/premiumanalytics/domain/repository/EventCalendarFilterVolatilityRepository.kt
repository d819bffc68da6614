/*
 * Stores the chosen event calendar volatility levels as one comma-joined string of enum names and
 * reads them back as a list.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EventCalendarFilterVolatilityRepository {

    private val premiumAnalyticDataStoreRepository = PremiumAnalyticDataStoreRepository()

    private val defaultFilter = listOf(EventCalendarFilterVolatility.MEDIUM, EventCalendarFilterVolatility.HIGH)

    /**
     * Unknown names are dropped, and a null value or a list with nothing left yields MEDIUM and
     * HIGH; for example "HIGH,FOO" gives [HIGH], while "FOO" gives the default.
     */
    fun getFilterFlow(): Flow<List<EventCalendarFilterVolatility>> =
        premiumAnalyticDataStoreRepository.volatilityFilter().getFlow()
            .map { volatilityNameListStr ->
                volatilityNameListStr
                    ?.split(",")
                    ?.mapNotNull { filterName -> EventCalendarFilterVolatility.entries.find { it.name == filterName } }
                    .takeIf { !it.isNullOrEmpty() }
                    ?: defaultFilter
            }

    /**
     * An empty list is saved as an empty string, which splits to one blank name and so reads back
     * as the default.
     */
    suspend fun setFilter(filter: List<EventCalendarFilterVolatility>) {
        premiumAnalyticDataStoreRepository.volatilityFilter().set(filter.joinToString(",") { it.name })
    }
}
