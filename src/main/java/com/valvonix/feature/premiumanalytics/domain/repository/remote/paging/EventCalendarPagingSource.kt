/*
 * Loads event calendar entries ten per page, filtered by the volatility, country and date values
 * fixed at construction. On each load the filters are turned into query strings, and the response
 * items are mapped to EventCalendar. Keys are 1-based page numbers, and the next key stops at the
 * server's lastPage. Other filter values need a new instance.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendar
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterDate
import com.valvonix.feature.premiumanalytics.domain.entity.EventCalendarFilterVolatility
import com.valvonix.feature.premiumanalytics.domain.repository.remote.ApiPremiumAnalytics
import com.valvonix.feature.premiumanalytics.domain.repository.remote.mapToEventCalendar

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventCalendarPagingSource(
    private val volatility: List<EventCalendarFilterVolatility>,
    private val country: List<String>,
    private val date: EventCalendarFilterDate
) : PagingSource<Int, EventCalendar>(), KoinComponent {

    private val api: ApiPremiumAnalytics by inject()

    override fun getRefreshKey(state: PagingState<Int, EventCalendar>): Int? {
        return state.anchorPosition?.let {
            // The refresh key is the anchor page's prevKey + 1, or else its nextKey - 1.
            state.closestPageToPosition(it)?.prevKey?.plus(1) ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventCalendar> {
        return try {
            val position = params.key ?: 1

            // The date filter is the enum name lowercased with "and_" removed. For example, a name
            // TODAY_AND_TOMORROW is sent as "today_tomorrow".
            val responseFilteringData = api.getPagingCalendarEventList(
                pageNumber = position.toLong(),
                pageSize = 10,
                volatility = if (volatility.isNotEmpty()) {
                    // Volatility names are lowercased and comma-joined. For example, entries named
                    // HIGH and LOW give "high,low". An empty list sends null.
                    volatility.joinToString(",") { it.name.lowercase() }
                } else null,
                country = if (country.contains("ALL")) {
                    "all"
                } else {
                    // An "ALL" entry anywhere overrides every other country and sends "all". An
                    // empty list sends null, and otherwise the codes are joined unchanged.
                    if (country.isEmpty()) {
                        null
                    } else {
                        country.joinToString(",")
                    }
                },
                date = date.name.lowercase().replace("and_", "")
            ) ?: error("Empty event calendar page")

            val listEventCalendar = responseFilteringData.data.map {
                it.mapToEventCalendar()
            }

            // nextKey is null when the position equals lastPage, and prevKey is null on page 1.
            val nextPage = if (responseFilteringData.meta.page.lastPage == position) null else position + 1
            val prevPage = if (position == 1) null else position - 1

            LoadResult.Page(
                data = listEventCalendar,
                prevKey = prevPage,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            // Any failure, including a null response or a mapping error, is returned as
            // LoadResult.Error instead of being thrown.
            LoadResult.Error(e)
        }
    }
}
