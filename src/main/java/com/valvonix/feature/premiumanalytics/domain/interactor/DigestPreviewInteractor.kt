/*
 * Thin wrapper over the DigestPreviewRepository object: previews are added as a list and then
 * observed one at a time by digest id, as a SharedFlow whose value can be null.
 */
package com.valvonix.feature.premiumanalytics.domain.interactor

import com.valvonix.feature.premiumanalytics.domain.entity.DigestPreview
import com.valvonix.feature.premiumanalytics.domain.repository.DigestPreviewRepository
import kotlinx.coroutines.flow.SharedFlow

class DigestPreviewInteractor {

    private val digestPreviewRepository = DigestPreviewRepository

    fun addDigestPreviewList(digestPreviewList: List<DigestPreview>) {
        digestPreviewRepository.addDigestPreviewList(digestPreviewList)
    }

    fun getDigestPreviewFlow(digestId: String): SharedFlow<DigestPreview?> {
        return digestPreviewRepository.getDigestPreviewFlow(digestId)
    }
}
