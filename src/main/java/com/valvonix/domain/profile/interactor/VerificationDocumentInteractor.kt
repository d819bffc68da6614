package com.valvonix.domain.profile.interactor

import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.profile.entity.Document
import com.valvonix.domain.profile.entity.VerifyAgreementRisksError
import com.valvonix.domain.profile.repository.DocumentsErrorRepository
import com.valvonix.domain.profile.repository.DocumentsRepository
import com.valvonix.domain.profile.repository.remote.VerificationDocumentRemoteRepository
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class VerificationDocumentInteractor : KoinComponent {

    private val profileInteractor: ProfileInteractor by inject()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val userDataInteractor = UserDataInteractor
    private val verificationDocumentRemoteRepository = VerificationDocumentRemoteRepository()
    private val documentsRepository = DocumentsRepository
    private val documentsErrorRepository = DocumentsErrorRepository

    private suspend fun getDocumentsRemote() {
        // Resets the error flag before fetching, so a retry does not keep showing an old failure.
        // With no uid nothing is fetched and the flag stays null.
        documentsErrorRepository.setData(null)
        userDataStoreInteractor.uid?.let { id ->
            verificationDocumentRemoteRepository.getDocuments(id)
                .catch {
                    Timber.e(it)
                    // On failure, drop the documents and raise the error flag.
                    documentsRepository.clean()
                    documentsErrorRepository.setData(Unit)
                }
                .collect { documents ->
                    documentsRepository.setData(documents)
                }
        }
    }

    /**
     * False when the profile or the flag is missing.
     */
    fun checkNeedCustomerAgreementRequired() = profileInteractor.profile?.data?.attributes?.customerAgreementRequired ?: false

    fun getDocumentStateFlow(docUid: String?): Flow<Document?> {
        return documentsRepository.dataFlow.map { data ->
            data?.let {
                // An unmatched or null docUid falls back to the first document, and an empty list
                // gives null.
                it.find { document -> document.uid == docUid } ?: it.firstOrNull()
            }
        }
    }

    fun getDocumentsErrorFlow(): Flow<Unit?> {
        return documentsErrorRepository.dataFlow
    }

    fun isDocumentVerify() = profileInteractor.profile?.let {
        userDataInteractor.checkDocumentVerify(it)
    } ?: false

    suspend fun updateDocuments(isClear: Boolean) {
        if (isClear) documentsRepository.clean()
        getDocumentsRemote()
    }

    suspend fun verifyAgreementRisks(): Result<Unit, VerifyAgreementRisksError> {
        // Stays Result.Empty if the flow completes without emitting or failing.
        var result: Result<Unit, VerifyAgreementRisksError> = Result.Empty

        verificationDocumentRemoteRepository.verifyAgreementRisks()
            .catch {
                Timber.e(it)
                // Only the first ErrorList entry's detail is kept. Any other throwable becomes
                // Unknown.
                val error = (it as? ErrorList)?.errors?.firstOrNull()
                result = if (error != null) {
                    Result.Error(VerifyAgreementRisksError.Other(error.detail))
                } else {
                    Result.Error(VerifyAgreementRisksError.Unknown(it))
                }
            }
            .collect {
                result = Result.Success(Unit)
            }

        return result
    }

}
