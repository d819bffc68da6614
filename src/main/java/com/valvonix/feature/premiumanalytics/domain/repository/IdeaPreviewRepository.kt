/*
 * Keeps one state flow per idea id so each preview is observed separately; adds update an existing
 * flow in place or create a new one.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.feature.premiumanalytics.domain.entity.IdeaPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

object IdeaPreviewRepository {

    private val ideaPreviewMap = mutableMapOf<String, MutableStateFlow<IdeaPreview?>>()

    /**
     * Add/update local idea preview data
     */
    private fun addIdeaPreview(ideaPreview: IdeaPreview) {
        ideaPreviewMap[ideaPreview.id]?.update { ideaPreview }
            ?: ideaPreviewMap.put(key = ideaPreview.id, value = MutableStateFlow(ideaPreview))
    }

    fun addIdeaPreviewList(ideaPreviewList: List<IdeaPreview>) {
        ideaPreviewList.forEach(::addIdeaPreview)
    }

    fun clearAll() {
        // Keys are kept and only values reset to null, so subscribers keep their flows.
        ideaPreviewMap.forEach { (_, mutableStateFlow) ->
            mutableStateFlow.update { null }
        }
    }

    fun getIdeaPreviewFlow(ideaId: String): SharedFlow<IdeaPreview?> {
        // Unknown ids get a null-holding flow, so subscribing before data arrives works and a
        // later add updates that same flow.
        return ideaPreviewMap.getOrPut(key = ideaId, defaultValue = { MutableStateFlow(null) }).asSharedFlow()
    }
}
