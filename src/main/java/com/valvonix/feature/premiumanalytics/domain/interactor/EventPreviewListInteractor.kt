/*
 * Exposes the shared event preview list from EventPreviewListRepository as a read-only flow; this
 * class only reads it and never loads data.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.EventPreview
import com.valvonix.feature.premiumanalytics.domain.repository.EventPreviewListRepository
import kotlinx.coroutines.flow.SharedFlow

class EventPreviewListInteractor {
    private val eventPreviewListRepository = EventPreviewListRepository

    fun getEventPreviewListFlow(): SharedFlow<List<EventPreview>?> = eventPreviewListRepository.getEventPreviewListFlow()
}
