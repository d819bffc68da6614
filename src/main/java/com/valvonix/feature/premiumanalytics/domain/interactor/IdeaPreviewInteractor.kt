/*
 * Passes calls through to the shared IdeaPreviewRepository. Previews are stored as a whole list
 * and read back one idea id at a time as a SharedFlow, which may emit null for an id.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.IdeaPreview
import com.valvonix.feature.premiumanalytics.domain.repository.IdeaPreviewRepository
import kotlinx.coroutines.flow.SharedFlow

class IdeaPreviewInteractor {
    private val ideaPreviewRepository = IdeaPreviewRepository

    fun addIdeaPreviewList(ideaPreviewList: List<IdeaPreview>) {
        ideaPreviewRepository.addIdeaPreviewList(ideaPreviewList)
    }

    fun getIdeaPreviewFlow(ideaId: String): SharedFlow<IdeaPreview?> = ideaPreviewRepository.getIdeaPreviewFlow(ideaId)
}
