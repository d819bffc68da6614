/*
 * Wraps the verification document API, turning its nested list response into Document entities and
 * exposing the agreement call as a Unit flow. The API comes lazily from Koin, so an
 * ApiVerificationDocument binding must exist before either method first runs.
 */
package com.valvonix.domain.profile.repository.remote

import com.valvonix.domain.profile.entity.Document
import com.valvonix.feature.profile.domain.repository.remote.request.VerifyAgreementRisksRequest
import com.valvonix.feature.profile.domain.repository.remote.response.DocumentAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VerificationDocumentRemoteRepository : KoinComponent {

    private val api: ApiVerificationDocument by inject()

    private fun mapDocumentAttributeToDocument(attributes: DocumentAttribute) = Document(
        uid = attributes.uid,
        status = attributes.status,
        comment = attributes.comment,
    )

    /**
     * Each emitted response becomes a list of Documents in the same order as response.data; an
     * empty data list yields an empty list.
     */
    fun getDocuments(userUid: String): Flow<List<Document>> = api
        .getAllDocumentsOnConfirm(userUid)
        .map { response -> response.data.map { mapDocumentAttributeToDocument(it.attributes) } }

    // The response body is ignored; every emission is mapped to Unit.
    fun verifyAgreementRisks(): Flow<Unit> =
        api.verifyAgreementRisks(VerifyAgreementRisksRequest(true))
            .map {  }
}
