/*
 * Holds a single observable list of idea previews that callers replace wholesale or reset.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import com.valvonix.feature.premiumanalytics.domain.entity.IdeaPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

object IdeaPreviewListRepository {

    /**
     * Null means no list is loaded yet or it was cleared, which is distinct from an empty list.
     */
    val ideaPreviewListFlow = MutableStateFlow<List<IdeaPreview>?>(null)

    fun addIdeaPreviewList(ideaPreviewList: List<IdeaPreview>) {
        ideaPreviewListFlow.update { ideaPreviewList }
    }

    fun clear() {
        ideaPreviewListFlow.update { null }
    }

}
