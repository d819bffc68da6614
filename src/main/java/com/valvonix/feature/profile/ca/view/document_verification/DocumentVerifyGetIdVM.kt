/*
 * Backs a document-verification screen: on creation it tags analytics with its screen name. On
 * request it loads the user's documents through the verification interactor and publishes one of
 * them, signals a return to the profile, or sends an analytics event. The view learns results only
 * through two LiveData streams, one for document status and one for back navigation.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.domain.model.ProfileUIModeConfirmDocument
import com.valvonix.feature.common.ca.domain.model.UserModelDocumentArr
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.profile.ca.data.repository.VerificationRepository
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull

class DocumentVerifyGetIdVM(
    val preferenceStorage: PreferenceStorage,
    private val verificationInteractor: VerificationInteractor,
    private val verificationRepository: VerificationRepository,
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams
) : BaseViewModel(baseViewModelParams) {

    private val _ldOnBackProfile = MutableLiveData<Boolean>()
    val ldOnBackProfile: LiveData<Boolean> = _ldOnBackProfile

    private val _ldStatusDocumentConfirm = MutableLiveData<ProfileUIModeConfirmDocument>()
    val ldStatusDocumentConfirm: LiveData<ProfileUIModeConfirmDocument> = _ldStatusDocumentConfirm

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.DOCUMENT_VERIFY_GET_ID_VIEW)
    }

    fun updateStatusDocumentConfirm(uuidDoc: String? = null){
        // Runs inside launchRequest with the stored user id. The callback publishes nothing when
        // the result or its data list is null, so observers keep the previous value.
        launchRequest({
            val userId = preferenceStorage.userId
                verificationInteractor.getAllDocumentsOnConfirm(
                    userId
                ) { userModelDocumentArr: UserModelDocumentArr? ->
                    if (userModelDocumentArr != null) {
                        val data = userModelDocumentArr.data
                        if (data != null) {
                            // Fall back to the first document when none matches the requested id
                            var document = data.firstOrNull { it.id == uuidDoc }
                            // For example, ids a and b with uuidDoc "c" or null publish a, while
                            // an empty list leaves document null.
                            if (document == null) {
                                document = data.firstOrNull()
                            }
                            // setValue must run on the main thread, unlike the postValue in
                            // toBack, which any thread may call.
                            _ldStatusDocumentConfirm.value = ProfileUIModeConfirmDocument(document)
                        }
                    }
                }

        })
    }

    fun toBack() {
        this._ldOnBackProfile.postValue(true)
    }

    fun onSendVerifyDocumentEventFirebase(): Job = launchIO {
        // firstOrNull sends null as the parameter when the uuid flow ends without emitting, and
        // the returned Job lets the caller wait or cancel.
        analyticsManager.sendFirebaseEvent(AnalyticsEvent.APPLICATION_DOCUMENT, params.dataStore.dataStoreUser().uuid().get().firstOrNull())
    }


}
