/*
 * Holds the latest list of digest previews in a state flow that observers can collect.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
object DigestPreviewListRepository {

    /**
     * Null means no list is held, either before the first add or after clear. It is kept apart
     * from an empty list.
     */
    val digestPreviewListFlow = MutableStateFlow<List<DigestPreview>?>(null)

    fun clear() {
        digestPreviewListFlow.update { null }
    }

    fun addDigestPreviewList(digestPreviewList: List<DigestPreview>) {
        // Replaces the whole held list; it does not append.
        digestPreviewListFlow.update { digestPreviewList }
    }

}
