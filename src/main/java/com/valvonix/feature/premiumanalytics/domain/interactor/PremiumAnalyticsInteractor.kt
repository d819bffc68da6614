/*
 * Wipes all locally held premium analytics data by calling the clear method of each of eight
 * repository objects in turn. The repositories are referenced as shared object instances rather
 * than constructed here, so the wipe is seen by every other interactor that reads the same
 * objects, such as the preview interactor.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.repository.DigestPreviewRepository
import com.valvonix.feature.premiumanalytics.domain.repository.DigestRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventDayIdsListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventPreviewRepository
import com.valvonix.feature.premiumanalytics.domain.repository.EventRepository
import com.valvonix.feature.premiumanalytics.domain.repository.IdeaPreviewListRepository
import com.valvonix.feature.premiumanalytics.domain.repository.IdeaPreviewRepository
import com.valvonix.feature.premiumanalytics.domain.repository.IdeaRepository

class PremiumAnalyticsInteractor {

    private val digestRepository = DigestRepository
    private val eventRepository = EventRepository
    private val ideaRepository = IdeaRepository

    private val digestPreviewRepository = DigestPreviewRepository
    private val eventPreviewRepository = EventPreviewRepository
    private val ideaPreviewRepository = IdeaPreviewRepository
    private val eventDayIdsListRepository = EventDayIdsListRepository
    private val ideaPreviewListRepository = IdeaPreviewListRepository

    /**
     * Clears the full, preview and list repositories in one go; nothing is refetched here, so
     * reloading is left to other code such as PreviewDataInteractor.
     */
    fun clearAll(){
        digestRepository.clearAll()
        eventRepository.cleanAll()
        ideaRepository.clearAll()
        eventPreviewRepository.cleanAll()
        ideaPreviewRepository.clearAll()
        digestPreviewRepository.clearAll()
        eventDayIdsListRepository.clear()
        ideaPreviewListRepository.clear()
    }

}
