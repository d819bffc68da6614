/*
 * Caches each idea in its own state flow keyed by idea id: adds update an existing flow in place,
 * and reads create empty flows for unknown ids.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.domain.premium_analytics.data.Idea
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

object IdeaRepository {

    private val ideaMap = mutableMapOf<String, MutableStateFlow<Idea?>>()

    /**
     * Also true for ids only subscribed to via getIdeaFlow or cleared to null, since those keep
     * their map entries.
     */
    fun contains(ideaId: String): Boolean = ideaMap.contains(ideaId)

    /** Add/update local idea data */
    fun addIdea(idea: Idea) {
        ideaMap[idea.id]?.update { idea }
            ?: ideaMap.put(key = idea.id, value = MutableStateFlow(idea))
    }

    fun clearAll() {
        ideaMap.forEach { (_, mutableStateFlow) ->
            mutableStateFlow.update { null }
        }
    }

    fun getIdeaFlow(ideaId: String): SharedFlow<Idea?> {
        return ideaMap.getOrPut(key = ideaId, defaultValue = { MutableStateFlow(null) }).asSharedFlow()
    }
}
