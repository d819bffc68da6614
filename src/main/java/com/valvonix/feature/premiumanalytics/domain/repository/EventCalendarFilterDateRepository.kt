/*
 * Stores the event calendar date filter in a data store as its enum constant's name and reads it
 * back as a flow of enum values.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EventCalendarFilterDateRepository {

    private val premiumAnalyticDataStoreRepository = PremiumAnalyticDataStoreRepository()

    /**
     * A stored name that is null or matches no constant becomes TODAY_AND_TOMORROW, so the flow
     * always emits a usable filter.
     */
    fun getFilterFlow(): Flow<EventCalendarFilterDate> =
        premiumAnalyticDataStoreRepository.dateFilter().getFlow()
            .map { filterName -> filterName?.let { EventCalendarFilterDate.entries.find { it.name == filterName } } ?: EventCalendarFilterDate.TODAY_AND_TOMORROW }

    suspend fun setFilter(filter: EventCalendarFilterDate) {
        premiumAnalyticDataStoreRepository.dateFilter().set(filter.name)
    }
}
