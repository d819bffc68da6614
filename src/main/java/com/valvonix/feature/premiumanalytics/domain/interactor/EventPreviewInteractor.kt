/*
 * Thin access layer over the shared EventPreviewRepository, with every entry keyed by event id.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.EventPreview
import com.valvonix.feature.premiumanalytics.domain.repository.EventPreviewRepository
import kotlinx.coroutines.flow.SharedFlow

class EventPreviewInteractor {
    private val eventPreviewRepository = EventPreviewRepository

    /**
     * The key comes from the preview's own id, so later lookups by that id find it.
     */
    fun addEventPreview(eventPreview: EventPreview) = eventPreviewRepository.addData(eventPreview.id, eventPreview)

    fun addEventPreviewList(eventPreviewList: List<EventPreview>) = eventPreviewRepository.addEventPreviewList(eventPreviewList)

    fun clean(eventId: String) = eventPreviewRepository.clean(eventId)

    /**
     * Returns whatever the flow holds at this moment, without suspending or waiting for a load.
     */
    fun getEventPreview(eventId: String): EventPreview? = eventPreviewRepository.getDataFlow(eventId).value

    fun getEventPreviewFlow(eventId: String): SharedFlow<EventPreview?> = eventPreviewRepository.getDataFlow(eventId)
}
