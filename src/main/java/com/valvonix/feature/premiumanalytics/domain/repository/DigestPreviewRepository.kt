/*
 * Caches digest previews by id, with one state flow per id. A reader asks for an id's flow, and an
 * empty flow is created if the id is unknown, so it can subscribe before the data arrives. Later
 * adds push new values into that same flow instance, so existing subscribers see them.
 */
package com.valvonix.feature.premiumanalytics.domain.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

@StabilityInferred(parameters = 0)
object DigestPreviewRepository {

    private val digestPreviewMap = mutableMapOf<String, MutableStateFlow<DigestPreview?>>()

    fun clearAll() {
        // Entries are kept and only their values are set to null, so subscribers stay attached and
        // receive null.
        digestPreviewMap.forEach { (_, flow) ->
            flow.update { null }
        }

    }

    fun getDigestPreviewFlow(digestId: String): SharedFlow<DigestPreview?> {
        // Creating the flow here lets a later addDigestPreview update this exact instance instead
        // of making a new one.
        return digestPreviewMap.getOrPut(digestId) {
            MutableStateFlow(null)
        }.asSharedFlow()
    }

    private fun addDigestPreview(digestPreview: DigestPreview) {
        val flow = digestPreviewMap[digestPreview.id]
        if (flow == null) {
            // An id with no flow yet gets one seeded with the preview, so a later reader sees it
            // at once.
            digestPreviewMap[digestPreview.id] = MutableStateFlow(digestPreview)
        } else {
            flow.update { digestPreview }
        }
    }

    fun addDigestPreviewList(digestPreviewList: List<DigestPreview>) {
        digestPreviewList.forEach {
            addDigestPreview(it)
        }
    }
}
