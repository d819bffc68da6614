/*
 * Loads the signed-in user's verification documents and runs the agreement-risk check.
 * updateDocuments can clear the cached list first, then fetches documents for the stored uid. A
 * successful fetch puts the list into DocumentsRepository, and a failure puts a Unit marker into
 * DocumentsErrorRepository. Observers read those two shared stores through getDocumentStateFlow
 * and getDocumentsErrorFlow. The profile checks read the profile synchronously, and
 * verifyAgreementRisks turns a remote flow into a single Result.
 */
package com.valvonix.feature.profile.domain.interactor

import com.valvonix.domain.base.data.ErrorList
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.feature.profile.domain.entity.VerifyAgreementRisksError
import com.valvonix.feature.profile.domain.repository.DocumentsErrorRepository
import com.valvonix.feature.profile.domain.repository.DocumentsRepository
import com.valvonix.feature.profile.domain.repository.remote.VerificationDocumentRemoteRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class VerificationDocumentInteractor : KoinComponent {
    private val profileInteractor by inject<ProfileInteractor>()
    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()
    private val userDataInteractor: UserDataInteractor = UserDataInteractor
    private val verificationDocumentRemoteRepository: VerificationDocumentRemoteRepository = VerificationDocumentRemoteRepository()
    private val documentsRepository: DocumentsRepository = DocumentsRepository
    private val documentsErrorRepository: DocumentsErrorRepository = DocumentsErrorRepository

    fun getDocumentsErrorFlow(): Flow<Unit?> = documentsErrorRepository.getDataFlow()

    suspend fun updateDocuments(isClear: Boolean) {
        if (isClear) documentsRepository.clean()
        getDocumentsRemote()
    }

    private suspend fun getDocumentsRemote() {
        // Resets the error marker before each fetch so an earlier failure is not still reported
        // while this request runs.
        documentsErrorRepository.setData(null)
        // Without a stored uid nothing is fetched, and only the error reset above takes effect.
        userDataStoreInteractor.getUid()?.let {
            verificationDocumentRemoteRepository.getDocuments(it).catch { errorList ->
                Timber.e(errorList.stackTraceToString())
                // On failure the list is cleared too, so observers never see old documents next to
                // the error marker.
                documentsRepository.clean()
                documentsErrorRepository.setData(Unit)
            }.collect {
                documentsRepository.setData(it)
            }
        }
    }

    // Emits the document with the given uid, falling back to the first document of the list
    fun getDocumentStateFlow(docUid: String) = documentsRepository.getDataFlow().map {
        // A null cache maps to null, and an empty list also gives null because firstOrNull finds
        // nothing.
        it?.let { docList -> docList.find { it.uid == docUid } ?: docList.firstOrNull() }
    }
    fun isDocumentVerify(): Boolean {
        val profileData = profileInteractor.getProfile()
        // With no profile available the document counts as unverified.
        return if (profileData != null) return userDataInteractor.checkDocumentVerify(profileData) else false
    }

    fun checkNeedCustomerAgreementRequired():Boolean {
        val profile = profileInteractor.getProfile()
        // A null at any level of the profile data means no agreement is required.
        return profile?.data?.attributes?.customerAgreementRequired ?: false
    }

    internal suspend fun verifyAgreementRisks(): Result<Unit, VerifyAgreementRisksError> {
        // Stays Empty if the remote flow completes without emitting or throwing.
        var result: Result<Unit, VerifyAgreementRisksError> = Result.Empty
        verificationDocumentRemoteRepository.verifyAgreementRisks().catch {
            Timber.e(it.stackTraceToString())
            // Only the first entry of an ErrorList is used. Any other throwable, or an ErrorList
            // with no entries, becomes Unknown carrying the throwable itself.
            val error = if (it !is ErrorList) null else it.errors?.firstOrNull()
            result = if (error != null) {
                Result.Error(VerifyAgreementRisksError.Other(error.detail))
            } else {
                Result.Error(VerifyAgreementRisksError.Unknown(it))
            }
        }.collect {
            // If the upstream emits and then throws, catch runs after this, so Error replaces
            // Success.
            result = Result.Success(Unit)
        }
        return result
    }
}
