/*
 * Caches event history lists with one state flow per event id, so collectors of an id see each new
 * list. Entries are created on first read or write and are never removed, and clearing only resets
 * their values to null.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.feature.premiumanalytics.domain.entity.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object EventHistoryRepository {

    private val eventHistoryMap = mutableMapOf<String, MutableStateFlow<List<Event>?>>()

    fun addEventHistory(eventId: String, eventHistory: List<Event>) {
        val eventHistoryFlow = eventHistoryMap[eventId]
        if (eventHistoryFlow == null) {
            eventHistoryMap[eventId] = MutableStateFlow(eventHistory)
        } else {
            eventHistoryFlow.value = eventHistory
        }
    }

    /**
     * An unknown id gets a null flow registered first, so a collector that subscribes before data
     * arrives still receives the later add, and contains then reports true for that id.
     */
    fun getEventHistoryFlow(eventId: String): SharedFlow<List<Event>?> {
        if (!eventHistoryMap.containsKey(eventId)) {
            eventHistoryMap[eventId] = MutableStateFlow(null)
        }
        return eventHistoryMap[eventId]!!.asSharedFlow()
    }

    fun clear(eventId: String) {
        eventHistoryMap[eventId]?.value = null
    }

    fun clearAll() {
        eventHistoryMap.forEach { (_, u) -> u.value = null }
    }

    fun contains(eventId: String): Boolean =
        eventHistoryMap.contains(eventId)
}
