/*
 * Backs a document verification screen: it holds an editable form beside a baseline copy read from
 * preferences, uploads document images to AWS after fetching upload credentials, submits the form,
 * and turns the latest document status into a message for the view. The view drives it by calling
 * checkEnableButtonSend after edits, sendImageToAws for each photo, sendVerifyDocument to submit
 * and updateStatusDocumentConfirm to refresh. All results reach the view through LiveData fields
 * or a callback. PreferenceStorage is the shared state: it supplies the user id and form, and it
 * stores the saved form and the uuid of the last submitted document.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valvonix.R
import com.valvonix.core.network.request.Document
import com.valvonix.core.network.request.DocumentConfirmData
import com.valvonix.core.network.request.DocumentConfirmDataAwsS3
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.domain.model.DocumentConformState
import com.valvonix.feature.common.ca.domain.model.ProfileUIModeConfirmDocument
import com.valvonix.feature.common.ca.domain.model.UserDataModelDocumentErr
import com.valvonix.feature.common.ca.domain.model.UserDataModelDocumentErrObj
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.profile.ca.data.repository.VerificationRepository
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import com.valvonix.feature.profile.ca.view.document_verification.DocumentVerificationView.Companion.TypeMessage

import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

class DocumentVerificationVM(
    private val preferenceStorage: PreferenceStorage,
    private val verificationInteractor: VerificationInteractor,
    private val verificationRepository: VerificationRepository,
    private val analyticsManager: IAnalyticsManager,
    baseViewModelParams: BaseViewModelParams,
) : BaseViewModel(baseViewModelParams) {

    private val _ldStatusDocumentConfirm = MutableLiveData<ProfileUIModeConfirmDocument>()
    val ldStatusDocumentConfirm: LiveData<ProfileUIModeConfirmDocument> = _ldStatusDocumentConfirm

    val ldEnableButtonSend = MutableLiveData(false)
    val ldGoBack = SingleLiveEvent<Boolean>()

    /**
     * Holds a message type and text; it starts as (null, null), and sendVerifyDocument sets only
     * the type, leaving the text null.
     */
    val ldResponseMessageServer = MutableLiveData<Pair<TypeMessage?, String?>>(Pair(null, null))
    val ldRvDocumentPhotoDataAdapter = MutableLiveData<ArrayList<Document>>(arrayListOf())

    val ldErrDialogFormFromServer = MutableLiveData<UserDataModelDocumentErr>()

    //this is form data save
    val documentConfirmDataFromStorage: DocumentConfirmData =
        preferenceStorage.getDocumentConfirmData().copy()
    /**
     * Filled by a second read of storage, so edits to this value leave the baseline copy above
     * untouched until checkEnableButtonSend compares the two.
     */
    val ldInstanceDocumentConfirmData = MutableLiveData(preferenceStorage.getDocumentConfirmData())

    /**
     * Read once at construction; the upload and submit paths use this value, while
     * updateStatusDocumentConfirm reads the user id from preferences again.
     */
    private var userId = preferenceStorage.getUserId()

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.DOCUMENT_VERIFICATION_VIEW)
    }

    /**
     * The button is enabled only while the edited form differs from the baseline under !=, and
     * postValue lets this run from any thread.
     */
    fun checkEnableButtonSend() {
        ldEnableButtonSend.postValue(
            ldInstanceDocumentConfirmData.value
                    != documentConfirmDataFromStorage
        )
    }

    fun updateStatusDocumentConfirm(context: Context, uuidDoc: String? = null) {
        launch {
            // Only a non-null data list leads to a status update; otherwise the success callback
            // leaves every LiveData unchanged.
            verificationInteractor.getAllDocumentsOnConfirm_old(
                userUid = preferenceStorage.getUserId(),
                onSuccess = { responseDocsList ->
                    responseDocsList?.data?.let { listAllDoc ->
                        // filter
                        val document = listAllDoc.firstOrNull { it.id == uuidDoc }
                            ?: listAllDoc.firstOrNull()
                        // Picks the document whose id equals uuidDoc, else the first one, so for
                        // [A, B] with B's id it shows B and with an unknown id it shows A; an
                        // empty list still wraps null, and determinedState then sets no message.
                        document.let { it5 ->
                            ProfileUIModeConfirmDocument(
                                userDataModelDocument = it5
                            )
                        }.apply {
                            //update data on change doc
                            _ldStatusDocumentConfirm.value = this
                            //notify message
                            determinedState(context, this)
                        }
                    }
                },
                onError = ::handleState
            )
        }
    }

    /**
     * Disables sending, fetches upload credentials, then uploads on the IO path; the callback
     * receives the repository's string on success and null when credentials are absent or the
     * fetch reports State.Error.
     */
    fun sendImageToAws(file: ByteArray, callBack: (string1: String?) -> Unit) {
        launch {
            //active waiting result
            ldEnableButtonSend.postValue(false)
            verificationInteractor.getAwsInfoConnect(
                onSuccess = { awsUpload ->
                    launchIO {
                        val awsCred = awsUpload?.data?.attributes
                        if (awsCred != null) {
                            verificationRepository.sendImageDocumentConfirmToAws(
                                userId,
                                file,
                                awsCred
                            ) {
                                // The result is handed back through launch instead of being passed
                                // on directly inside the IO block.
                                launch {
                                    //reset waiting job
                                    callBack(it)
                                }
                            }
                        } else {
                            launch { callBack(null) }
                        }
                    }
                },
                onState = { state ->
                    when (state) {
                        is State.Error -> {
                            //reset waiting job
                            callBack(null)
                        }
                        else -> Unit
                    }
                }
            )
        }
    }

    fun sendVerifyDocument(context: Context, document: DocumentConfirmData) {
        launch {
            //set user uuid
            document.userUid = userId
            Timber.d("sendVerifyDocument send:document:form: ${document.toJson()}")
            // On success it posts Success, stores the returned document id as the last
            // verification uuid and logs an analytics event.
            verificationInteractor.documentConfirm(
                preferenceStorage.local.variant,
                DocumentConfirmDataAwsS3(documentConfirmData = document),
                onSuccess = {
                    ldResponseMessageServer.value = Pair(TypeMessage.Success, null)
                    it?.data?.id?.let { lastDocumentUuid ->
                        preferenceStorage.setGetLastUuidVerificationDocument(lastDocumentUuid)
                    }
                    onSendVerifyDocumentEventFirebase()
                },
                onError = { it2, thr ->
                    if (it2 != null && it2.errors != UserDataModelDocumentErrObj.empty) {
                        // Field errors go to the dialog only when the body exists and its errors
                        // differ from the empty object; every other failure shows the generic Err
                        // message.
                        ldErrDialogFormFromServer.value = it2
                    } else {
                        ldResponseMessageServer.value = Pair(TypeMessage.Err, null)
                    }
                },
                onState = { state ->
                    if (state is State.Loading) {
                        // Plain Loading is swapped for a labelled loading state; all other states
                        // pass through unchanged.
                        handleState(State.LoadingWithLabel(context.getString(R.string.loading_verification_doc)))
                    } else {
                        handleState(state)
                    }
                }
            )
        }
    }

    private fun onSendVerifyDocumentEventFirebase() = launchIO {
        // Takes only the first emitted uuid, which can be null, and sends the event with that
        // value.
        val uuid = params.dataStore.dataStoreUser().uuid().get().firstOrNull()
        analyticsManager.sendFirebaseEvent(AnalyticsEvent.APPLICATION_DOCUMENT, uuid)
    }

    fun setRvDocumentPhotoDataAdapter(list: ArrayList<Document>) {
        ldRvDocumentPhotoDataAdapter.value = list
    }

    private fun determinedState(
        context: Context,
        statusVerifyDocument: ProfileUIModeConfirmDocument?
    ) {
        // Each of the four known statuses replaces the message; any other or null status keeps the
        // previous message.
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
            // This branch is reached only when the whole chain down to status was non-null, and
            // the server's comment, when present, overrides the default reject text.
            DocumentConformState.Rejected -> {
                ldResponseMessageServer.value = Pair(
                    TypeMessage.Reject,
                    statusVerifyDocument!!.userDataModelDocument!!.attributes!!.comment
                        ?: context.getString(R.string.document_verification_is_reject_description)
                )
            }
            DocumentConformState.Cancelled -> {
                ldResponseMessageServer.value = Pair(
                    TypeMessage.Cancelled,
                    context.getString(R.string.document_is_on_verification_canceled_description)
                )
            }
            else -> Unit
        }
    }

    /**
     * Persists the form, but the baseline copy from construction stays as it was, so
     * checkEnableButtonSend still compares against the old values.
     */
    fun saveDataForm(form: DocumentConfirmData) {
        preferenceStorage.setDocumentConfirmData(form)
    }

    fun onBack() {
        // Emitted through SingleLiveEvent, so the view receives the back request as an event.
        ldGoBack.value = true
    }
}
