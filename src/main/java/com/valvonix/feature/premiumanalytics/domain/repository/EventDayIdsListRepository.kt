/*
 * Holds the latest event day id list in one process-wide state flow. Null means no list is loaded,
 * and each add replaces the previous list.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import kotlinx.coroutines.flow.MutableStateFlow

object EventDayIdsListRepository {

    private val eventDayIdsListFlow = MutableStateFlow<List<String>?>(null)

    fun addEventDayIdsList(eventDayIdsList: List<String>) {
        eventDayIdsListFlow.value = eventDayIdsList
    }

    fun getEventDayIdsListFlow(): MutableStateFlow<List<String>?> =
        eventDayIdsListFlow

    fun clear() {
        eventDayIdsListFlow.value = null
    }
}
