/*
 * Loads the current user's documents from the verification interactor, picks one and publishes it
 * as a ProfileUIModeConfirmDocument for the view to observe. A second LiveData tells the view to
 * go back. Loading runs inside the base class's launch, and the request's progress states go to
 * handleState.
 */
package com.valvonix.app.profile.document_verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.data.interactor.VerificationInteractor
import com.valvonix.data.model.ProfileUIModeConfirmDocument
import com.valvonix.data.repository.VerificationRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.BaseViewModel

class DocumentVerifyGetIdVM(
    val preferenceStorage: PreferenceStorage,
    private val verificationInteractor: VerificationInteractor,
    private val verificationRepository: VerificationRepository,
    private val analyticsManager: IAnalyticsManager,
) : BaseViewModel() {
    private val _ldOnBack = MutableLiveData<Boolean>()
    val ldOnBack: LiveData<Boolean> = _ldOnBack
    private val _ldStatusDocumentConfirm = MutableLiveData<ProfileUIModeConfirmDocument>()
    val ldStatusDocumentConfirm: LiveData<ProfileUIModeConfirmDocument>
        get() = _ldStatusDocumentConfirm


    /**
     * A null uuidDoc, or one matching no document, shows the first document. An empty list
     * publishes a model built from null, while a null response or null data leaves the LiveData
     * unchanged.
     */
    fun updateStatusDocumentConfirm(uuidDoc: String? = null) {
        launch {
            verificationInteractor.getAllDocumentsOnConfirm(
                userID = preferenceStorage.userId,
                onSuccess = {
                    it?.data?.let {
                        // Prefer the requested document, otherwise fall back to the first one
                        val data =
                            it.firstOrNull { it.id == uuidDoc } ?: it.firstOrNull()
                        // setValue requires the main thread, so onSuccess must be delivered there.
                        _ldStatusDocumentConfirm.value = ProfileUIModeConfirmDocument(data)
                    }
                },
                onState = ::handleState
            )
        }
    }

    /**
     * postValue may be called from any thread, including the verification listener callbacks in
     * the view.
     */
    fun toBack() {
        _ldOnBack.postValue(true)
    }

}
