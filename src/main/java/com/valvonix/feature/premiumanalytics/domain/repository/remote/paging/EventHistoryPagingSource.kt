/*
 * Pages one event's value history for Paging 3. It fetches through an injected ApiPremiumAnalytics
 * and turns each item into an Event with mapToEvent.
 */
package com.valvonix.feature.premiumanalytics.domain.repository.remote.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.valvonix.feature.premiumanalytics.domain.entity.Event
import com.valvonix.feature.premiumanalytics.domain.repository.remote.ApiPremiumAnalytics
import com.valvonix.feature.premiumanalytics.domain.repository.remote.mapToEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keys are item offsets (the history call pages by offset and limit); paging ends once meta's
 * "to" reaches "total".
 */
class EventHistoryPagingSource(
    private val eventId: String
) : PagingSource<Int, Event>(), KoinComponent {

    private val api: ApiPremiumAnalytics by inject()

    /**
     * There is no refresh key, so every refresh reloads from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Event>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Event> {
        return try {
            val offset = params.key ?: 0
            // A null response is turned into an exception, so it surfaces as LoadResult.Error.
            val response = api.getEventValueHistory(eventId, offset, params.loadSize)
                ?: error("Empty event history page")

            // prevKey steps back one loadSize, floored at 0: offset 40 with loadSize 20 gives 20,
            // and offset 10 gives 0. nextKey is meta's to, so to 20 of total 57 gives 20.
            LoadResult.Page(
                data = response.data.map { it.mapToEvent() },
                prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                nextKey = if (response.meta.page.to >= response.meta.page.total) null else response.meta.page.to
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
