/*
 * Reads and writes the economic calendar country filter, which is stored as one string. Reads turn
 * that string into a list: the "ALL" marker, the saved countries, or a default set of ten
 * countries when nothing is saved.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.domain.premium_analytics.repository.PremiumAnalyticDataStoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@StabilityInferred(parameters = 0)
object EventCalendarFilterCountryRepository {

    private val premiumAnalyticDataStoreRepository = PremiumAnalyticDataStoreRepository()

    // Stored value: "ALL", a comma-separated country list, or "NULL" for no saved filter
    fun getFilterFlow(): Flow<List<String>> =
        premiumAnalyticDataStoreRepository.countryFilter().getFlow()
            .map { if (it == "NULL") null else it }
            .map { value ->
                when {
                    // For example, "US,,JP" reads as [US, JP], because empty pieces are dropped.
                    // An empty stored string reads as an empty list, not the defaults.
                    value == "ALL" -> listOf("ALL")
                    else -> value?.split(",")?.map { if (it.isEmpty()) null else it }?.filterNotNull()
                        ?: listOf(
                            "US",
                            "CN",
                            "NZ",
                            "UK",
                            "JP",
                            "CH",
                            "EMU",
                            "CA",
                            "DE",
                            "AU",
                        )
                }
            }

    /**
     * Writes the marker that the reader maps to listOf("ALL").
     */
    suspend fun setFilterAll() {
        premiumAnalyticDataStoreRepository.countryFilter().set("ALL")
    }

    /**
     * Joins the list with commas. An empty list is stored as an empty string, and a list of just
     * "ALL" reads back as the ALL marker.
     */
    suspend fun setFilter(filter: List<String>) {
        premiumAnalyticDataStoreRepository.countryFilter().set(filter.joinToString(","))
    }
}
