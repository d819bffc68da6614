/*
 * Exposes the shared idea preview list flow and a flow derived from it that emits only the first
 * preview.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.IdeaPreview
import com.valvonix.feature.premiumanalytics.domain.repository.IdeaPreviewListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class IdeaPreviewListInteractor {
    private val ideaPreviewListRepository = IdeaPreviewListRepository

    fun getFirstIdeaPreviewFlow(): Flow<IdeaPreview> {
        // Both null lists and empty lists are skipped, so emissions null, [], [a, b] produce only
        // a.
        return getIdeaPreviewListFlow()
            .filterNotNull()
            .map { ideaList -> ideaList.firstOrNull() }
            .filterNotNull()
    }

    fun getIdeaPreviewListFlow(): SharedFlow<List<IdeaPreview>?> {
        return ideaPreviewListRepository.ideaPreviewListFlow
    }
}
