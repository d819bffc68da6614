/*
 * Reads the digest preview list from the DigestPreviewListRepository object, either as the whole
 * nullable list or as a stream of only its first element.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import com.valvonix.feature.premiumanalytics.domain.repository.DigestPreviewListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class DigestPreviewListInteractor {

    private val digestPreviewListRepository = DigestPreviewListRepository

    fun getDigestPreviewListFlow(): SharedFlow<List<DigestPreview>?> {
        return digestPreviewListRepository.digestPreviewListFlow
    }

    /**
     * Both null lists and empty lists are skipped, so if the list emits null, then [], then [a,
     * b], this flow emits only a.
     */
    fun getFirstDigestPreviewFlow(): Flow<DigestPreview> {
        return getDigestPreviewListFlow()
            .filterNotNull().map { digestPreviewList ->
                digestPreviewList.firstOrNull()
            }.filterNotNull()
    }
}
