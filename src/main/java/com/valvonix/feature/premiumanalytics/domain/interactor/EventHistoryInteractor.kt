/*
 * Builds a paged flow of one event's history. The pager creates a new EventHistoryPagingSource for
 * the given event id each time it needs a fresh source.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valvonix.feature.premiumanalytics.domain.entity.Event
import com.valvonix.feature.premiumanalytics.domain.repository.remote.paging.EventHistoryPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EventHistoryInteractor {
    /**
     * Pages hold 10 items, and the first load is also 10. With a prefetch distance of 1, the next
     * page is requested once the reader is within one item of the loaded end.
     */
    fun getEventHistoryPagingFlow(
        eventId: String
    ): Flow<PagingData<Event>> = Pager(
        config = PagingConfig(
            pageSize = 10,
            prefetchDistance = 1,
            initialLoadSize = 10
        ),
        pagingSourceFactory = { EventHistoryPagingSource(eventId) }
    ).flow.map { pagingData ->
        pagingData.map { it }
    }
}
