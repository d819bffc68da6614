/*
 * Backs the document verification screen. It keeps a snapshot of the stored form and compares it
 * with the edited form to decide whether sending is enabled. It uploads image bytes to AWS once
 * connection info has been fetched, and submits the form. Server results and verification status
 * are turned into a typed message in ldResponseMessageServer. All network work goes through
 * VerificationInteractor, and loading and error states are routed to handleState.
 */
package com.valvonix.app.profile.document_verification

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.R
import com.valvonix.app.profile.document_verification.DocumentVerificationView.Companion.TypeMessage
import com.valvonix.data.interactor.VerificationInteractor
import com.valvonix.data.model.DocumentConformState
import com.valvonix.data.model.ProfileUIModeConfirmDocument
import com.valvonix.data.model.UserDataModelDocumentErr
import com.valvonix.data.model.UserDataModelDocumentErrObj
import com.valvonix.data.repository.VerificationRepository
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.request.Document
import com.valvonix.server.request.DocumentConfirmData
import com.valvonix.server.request.DocumentConfirmDataAwsS3
import com.valvonix.service.analytics.AnalyticsEvent
import com.valvonix.service.analytics.IAnalyticsManager
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.unclassifiedcommonmodels.State
import timber.log.Timber

class DocumentVerificationVM(
    private val preferenceStorage: PreferenceStorage,
    private val verificationInteractor: VerificationInteractor,
    private val verificationRepository: VerificationRepository,
    private val analyticsManager: IAnalyticsManager
) : BaseViewModel() {

    private val _ldStatusDocumentConfirm = MutableLiveData<ProfileUIModeConfirmDocument?>()
    val ldStatusDocumentConfirm: LiveData<ProfileUIModeConfirmDocument?> = _ldStatusDocumentConfirm
    val ldEnableButtonSend = MutableLiveData(false)
    val ldGoBack = SingleLiveEvent<Boolean>()
    /**
     * Starts as a pair of nulls rather than null, so observers always get a pair, even before any
     * status is known.
     */
    val ldResponseMessageServer = MutableLiveData<Pair<TypeMessage?, String?>?>(Pair(null, null))
    val ldRvDocumentPhotoDataAdapter = MutableLiveData(ArrayList<Document?>())
    val ldErrDialogFormFromServer = MutableLiveData<UserDataModelDocumentErr?>()

    /**
     * This copy is taken once, at construction, and is the baseline that checkEnableButtonSend
     * compares against. saveDataForm does not refresh it.
     */
    val documentConfirmDataFromStorage = preferenceStorage.getDocumentConfirmData().copy()

    val ldInstanceDocumentConfirmData = MutableLiveData(preferenceStorage.getDocumentConfirmData())

    /**
     * Read once at construction and used by the upload and submit calls.
     * updateStatusDocumentConfirm reads the user id from storage again on each call.
     */
    private var userId = preferenceStorage.getUserId()

    fun checkEnableButtonSend() {
        // Uses equality, so Send is enabled only when the edited form differs from the snapshot.
        // postValue lets this be called from any thread.
        ldEnableButtonSend.postValue(ldInstanceDocumentConfirmData.value != documentConfirmDataFromStorage)
    }

    fun updateStatusDocumentConfirm(context: Context, uuidDoc: String? = null) {
        launch {
            // The final argument, ::handleState, receives the request's loading and error states.
            // The success lambda does nothing when the model or its data is null.
            verificationInteractor.getAllDocumentsOnConfirm(preferenceStorage.getUserId(), { model ->
                model?.let {
                    it.data?.let {
                        // Falls back to the first document when none matches the requested id
                        val doc = ProfileUIModeConfirmDocument(
                            it.find { it.id == uuidDoc } ?: it.firstOrNull()
                        )
                        _ldStatusDocumentConfirm.value = doc
                        // Sets the status first, then derives the message shown for that same
                        // document.
                        determinedState(context, doc)
                    }
                }
            }, ::handleState)
        }
    }

    fun sendImageToAws(file: ByteArray, callBack: (String?) -> Unit) {
        launch {
            // Send is disabled as soon as the upload starts.
            ldEnableButtonSend.postValue(false)
            verificationInteractor.getAwsInfoConnect(successfulResponse = { it ->
                launchIO {
                    it?.data?.attributes?.let {
                        verificationRepository.sendImageDocumentConfirmToAws(
                            userId,
                            file,
                            it
                        ) { pathFromServer ->
                            launch {
                                callBack(pathFromServer)
                            }
                        }
                    } ?: run {
                        launch {
                            callBack(null)
                        }
                    }
                }
            }, errorResponse = { stateError ->
                when (stateError) {
                    is State.Error -> {
                        // States other than State.Error do not call callBack at all.
                        callBack(null)
                    }

                    else -> {}
                }
            })
        }
    }

    fun sendVerifyDocument(context: Context, document: DocumentConfirmData) {
        launch {
            // Overwrites the caller's userUid with the cached id before the form is logged and
            // sent. The caller's object is changed.
            document.userUid = userId
            Timber.d("sendVerifyDocument send:document:form: ${document.toJson()}")
            verificationInteractor.documentConfirm(preferenceStorage.getLocal().language, DocumentConfirmDataAwsS3(document), { data ->
                ldResponseMessageServer.value = Pair(TypeMessage.Success, null)
                data?.data?.id?.let {
                    // Stores the id of the created verification only when the response carries
                    // one.
                    preferenceStorage.setGetLastUuidVerificationDocument(it)
                }
                onSendVerifyDocumentEventFirebase()
            }, { err, _ ->
                if(err != null && err.errors != UserDataModelDocumentErrObj.Companion.empty) ldErrDialogFormFromServer.value = err
                else {
                    ldResponseMessageServer.value = Pair(TypeMessage.Err, null)
                }
            }, { state ->
                if(state is State.Loading) {
                    handleState(
                        State.LoadingWithLabel(
                            context.getString(R.string.loading_verification_doc)
                        )
                    )
                } else{
                    handleState(state)
                }
            })
        }
    }

    private fun onSendVerifyDocumentEventFirebase() {
        analyticsManager.sendFirebaseEvent(AnalyticsEvent.VERIFY_DOCUMENT)
    }

    fun setRvDocumentPhotoDataAdapter(list: ArrayList<Document?>) {
        ldRvDocumentPhotoDataAdapter.value = list
    }

    private fun determinedState(
        context: Context,
        statusVerifyDocument: ProfileUIModeConfirmDocument?
    ) {
        // A null document, or a status not listed here, leaves the current message unchanged.
        when (statusVerifyDocument?.userDataModelDocument?.attributes?.status) {
            DocumentConformState.Review -> {
                ldResponseMessageServer.value = Pair(
                    TypeMessage.ReVerification,
                    context.getString(R.string.document_is_on_verification_description)
                )
            }

            DocumentConformState.Accepted -> {
                ldResponseMessageServer.value = Pair(
                    TypeMessage.Accepted,
                    context.getString(R.string.document_verification_is_accepted_description)
                )
            }

            DocumentConformState.Rejected -> {
                // Uses the server's comment when present. Otherwise it falls back to the generic
                // rejection text.
                val rejectedComment = (statusVerifyDocument?.userDataModelDocument)?.attributes?.comment
                    ?: context.getString(R.string.document_verification_is_reject_description)
                ldResponseMessageServer.value = Pair(
                    TypeMessage.Reject,
                    rejectedComment
                )
            }

            DocumentConformState.Cancelled -> {
                ldResponseMessageServer.value = Pair(
                    TypeMessage.Cancelled,
                    context.getString(R.string.document_is_on_verification_canceled_description)
                )
            }
            else -> {}
        }
    }

    fun saveDataForm(form: DocumentConfirmData) {
        // Only persists the form. The documentConfirmDataFromStorage snapshot stays as it was at
        // construction.
        preferenceStorage.setDocumentConfirmData(form)
    }

    fun onBack() {
        ldGoBack.value = true
    }

}
