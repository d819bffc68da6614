/*
 * Loads economic calendar event previews from the remote repository, caches each one through
 * EventPreviewInteractor and stores their ids in an id-list repository whose flow callers observe.
 * A null id list means nothing has been loaded, so updatePreviewsIfNeed fetches only in that
 * state. A clearing update removes each cached preview by id before it drops the list.
 */
package com.valvonix.economic_calendar.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.interactor.EventPreviewInteractor
import com.valvonix.feature.premiumanalytics.domain.repository.EconomicCalendarEventPreviewRepository
import com.valvonix.feature.premiumanalytics.domain.repository.FilterCountryListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.FilterCountryRepository
import com.valvonix.feature.premiumanalytics.domain.repository.remote.PremiumAnalyticsRemoteRepository
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import timber.log.Timber

class EconomicCalendarInteractor {
    private val eventPreviewInteractor = EventPreviewInteractor()
    private val economicCalendarRemoteRepository = PremiumAnalyticsRemoteRepository()

    /**
     * These are referenced as objects, not constructed, so their state is shared by every
     * interactor.
     */
    private val eventPreviewListRepository = EconomicCalendarEventPreviewRepository
    private val filterCountryRepository = FilterCountryRepository
    private val filterCountryListRepository = FilterCountryListRepository

    fun getEventPreviewListFlow(): SharedFlow<List<String>?> = eventPreviewListRepository.dataFlow

    fun cleanAll() {
        filterCountryRepository.cleanAll()
        filterCountryListRepository.clean()
    }

    suspend fun updatePreviews(isClear: Boolean) {
        if (isClear) {
            // This must run before clean(), which would discard the ids needed to remove each
            // cached preview.
            eventPreviewListRepository.dataFlow.value?.forEach{ itemId ->
                eventPreviewInteractor.clean(itemId)
            }
            eventPreviewListRepository.clean()
        }

        economicCalendarRemoteRepository.getEconomicCalendarEventPreviewFlow()
            .catch { Timber.e(it.stackTraceToString()) }
            .collect {
                // Caching the previews before publishing their ids lets any observer of the id
                // list find each preview.
                it.forEach { itemData ->
                    eventPreviewInteractor.addEventPreview(itemData)
                }
                eventPreviewListRepository.setData(it.map { economicCalendarEventPreviewData ->
                    economicCalendarEventPreviewData.id
                })
            }
    }

    suspend fun updatePreviewsIfNeed() {
        // An empty list counts as loaded, so only null triggers a fetch.
        if (eventPreviewListRepository.dataFlow.value == null) {
            updatePreviews(true)
        }
    }
}
