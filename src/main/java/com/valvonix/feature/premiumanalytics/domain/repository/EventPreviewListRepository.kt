/*
 * Holds the latest event preview list in one process-wide state flow, where null marks that no
 * list is loaded.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.feature.premiumanalytics.domain.entity.EventPreview
import kotlinx.coroutines.flow.MutableStateFlow

object EventPreviewListRepository {

    private val eventPreviewListFlow = MutableStateFlow<List<EventPreview>?>(null)

    fun addEventPreviewList(eventPreviewList: List<EventPreview>) {
        eventPreviewListFlow.value = eventPreviewList
    }

    /**
     * Returns the mutable flow itself, so callers can also write to it directly rather than only
     * through add and clear.
     */
    fun getEventPreviewListFlow(): MutableStateFlow<List<EventPreview>?> =
        eventPreviewListFlow

    fun clear() {
        eventPreviewListFlow.value = null
    }
}
