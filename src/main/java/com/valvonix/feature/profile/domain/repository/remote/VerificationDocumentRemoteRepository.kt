/*
 * Adapts the verification-document API to domain types. Fetching takes a user uid and turns the
 * attributes of each response item into a domain Document. Agreement consent is always posted with
 * consented set to true. The API instance comes from Koin and is resolved lazily on first use.
 */
package com.valvonix.feature.profile.domain.repository.remote

import com.valvonix.feature.profile.domain.entity.Document
import com.valvonix.feature.profile.domain.repository.remote.request.VerifyAgreementRisksRequest
import com.valvonix.feature.profile.domain.repository.remote.response.DocumentAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VerificationDocumentRemoteRepository : KoinComponent {
    private val api: ApiVerificationDocument by inject()

    fun getDocuments(userUid: String): Flow<List<Document>> {
        // The outer map transforms each emission of the Flow, and the inner map converts each list
        // item in order, so an empty data list yields an empty list.
        return api.getAllDocumentsOnConfirm(userUid).map { documentsDto ->
            documentsDto.data.map { documentDto ->
                mapDocumentAttributeToDocument(documentDto.attributes)
            }
        }
    }

    fun verifyAgreementRisks(): Flow<Unit> {
        return api.verifyAgreementRisks(
            body = VerifyAgreementRisksRequest(
                consented = true
            )
        ).map { Unit }
    }
    private fun mapDocumentAttributeToDocument(documentAttribute: DocumentAttribute): Document {
        return Document(
            uid = documentAttribute.uid,
            status = documentAttribute.status,
            comment = documentAttribute.comment,
        )
    }

}
