/*
 * Loads the list of event days from the remote repository and caches it in two shared
 * repositories: the previews in EventPreviewRepository and their ids, in the same order, in
 * EventDayIdsListRepository. getEventDayIdsListFlow waits for a full load before handing back the
 * shared ids flow, so the first value a caller reads is already fresh. A failed load empties the
 * ids list.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.repository.EventDayIdsListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventPreviewRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.PremiumAnalyticsRemoteRepository
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class EventDayListInteractor {
    private val premiumAnalyticsRemoteRepository = PremiumAnalyticsRemoteRepository()
    private val eventPreviewRepository = EventPreviewRepository
    private val eventDayIdsListRepository = EventDayIdsListRepository

    suspend fun getEventDayIdsListFlow(): SharedFlow<List<String>?> {
        // collect suspends until the remote flow completes, so this call returns only after every
        // result has been stored.
        updateEventDayList(false)
        return eventDayIdsListRepository.getEventDayIdsListFlow()
    }

    suspend fun updateEventDayList(isClear: Boolean) {
        if (isClear) {
            // Uses the ids held right now, so the previews for the old list are dropped before the
            // reload; when the ids flow holds null, nothing is cleaned.
            eventDayIdsListRepository.getEventDayIdsListFlow().value?.forEach {
                eventPreviewRepository.clean(it)
            }
        }
        premiumAnalyticsRemoteRepository.getEventDayFlow()
            .catch {
                Timber.e(it.stackTraceToString())
                // Only the ids list is cleared here; any previews already added before the failure
                // stay in the preview cache.
                eventDayIdsListRepository.clear()
            }
            .collect { result ->
                eventPreviewRepository.addEventPreviewList(result)
                // Previews are stored before the ids, so an observer reacting to the new ids can
                // already find each preview by its id.
                eventDayIdsListRepository.addEventDayIdsList(result.map { it.id })
            }
    }
}
