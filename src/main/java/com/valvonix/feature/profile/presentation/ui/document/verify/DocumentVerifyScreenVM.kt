/*
 * Drives a document-verification screen. It either shows the status of the user's stored identity
 * document or launches the GetID SDK flow so the user can submit one. subscribeRelatedData
 * combines the locally stored user with the profile's hold flags to pick one of these two
 * branches. The status branch keeps a single collection job that maps each document status to
 * flags and a status block in uiStateFlow. The SDK branch and the OnBack action leave the screen
 * through the coordinator, and processAction is the only public entry point for UI events.
 */
package com.valvonix.feature.profile.presentation.ui.document.verify

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.valvonix.core.DeviceDataInteractor
import com.valvonix.domain.config.domain.interactor.ConfigInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.getid.interactor.GetIdInteractor
import com.valvonix.domain.profile.entity.Document
import com.valvonix.domain.profile.interactor.VerificationDocumentInteractor
import com.valvonix.domain.refiner.interactor.RefinerInteractor
import com.valvonix.domain.user.domain.entity.DocumentConformState
import com.valvonix.domain.user.domain.entity.DocumentsIdentityModel
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.domain.user.domain.interactor.UserProfileDataInteractor
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.uikit.design_system.view.status_block.StateIconType
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener
import com.sdk.getidlib.config.GetIDSDK
import com.sdk.getidlib.model.app.auth.Key
import com.sdk.getidlib.model.app.metadata.Metadata
import com.sdk.getidlib.model.entity.events.GetIDApplication
import com.sdk.getidlib.model.entity.events.GetIDError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference

class DocumentVerifyScreenVM(
    private val coroutineScope: CoroutineScope,

    context: Context,
) {
    /**
     * Nullable context used for string lookups and to start the SDK; every use goes through a safe
     * call, so a null value leaves titles and actions null and skips launching the flow.
     */
    private val contextRef = WeakReference(context).get()

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val getIdInteractor: GetIdInteractor = GetIdInteractor()
    private val userProfileDataInteractor: UserProfileDataInteractor = UserProfileDataInteractor()
    private val userDataInteractor: UserDataInteractor = UserDataInteractor
    private val deviceDataInteractor: DeviceDataInteractor = DeviceDataInteractor
    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()
    private val verificationDocumentInteractor: VerificationDocumentInteractor = VerificationDocumentInteractor()
    private val audit: AuditVerificationInteractor = AuditVerificationInteractor()
    private val refinerInteractor: RefinerInteractor = RefinerInteractor()
    private val configInteractor: ConfigInteractor = ConfigInteractor

    private val _uiStateFlow = MutableStateFlow(initialDocumentVerifyScreenUiState)
    val uiStateFlow: StateFlow<DocumentVerifyScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Holds the current status collector so that a newer document cancels the older collection
     * before starting its own.
     */
    private var documentStatusJob: Job? = null

    /**
     * updateGetId is launched before the subscriptions; showGetIdScreen does not depend on this
     * order because it suspends until idFlow yields its first non-null value.
     */
    init {
        updateGetId()

        subscribeRelatedData()
        subscribeDocumentsError()
    }

    /**
     * Reached from the OnBack action and from the cancel, complete and fail SDK callbacks, but not
     * from verificationFlowStart.
     */
    private fun back() {
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    /**
     * Only the first documentIdentity entry counts, and both sources must emit a non-null value
     * before combine produces a pair. collectLatest cancels only its own block: the jobs started
     * inside run on coroutineScope, so they outlive a newer pair.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            combine(
                userDataInteractor.getUserDataLocalFlow()
                    .filterNotNull()
                    .map { userModel ->
                        userModel.data
                            ?.attributes
                            ?.documentIdentity
                            ?.firstOrNull()
                            ?.mapToDocument()
                    },
                userProfileDataInteractor.getUserProfileFlow()
                    .filterNotNull()
                    .map { userProfile ->
                        userProfile.holdDeposits || userProfile.holdWithdrawals
                    }
            ) { document, isHold ->
                Pair(document, isHold)
            }
                .distinctUntilChanged()
                .collectLatest { (document, isHold) ->
                    if (document?.uid != null && document.uid != "null" && !isHold) {
                        // Uses the default isSetLoading = false, so the loading flag is not raised
                        // here. Example: uid "abc" with both hold flags false takes this branch;
                        // the same document with holdWithdrawals true goes to the GetID flow
                        // instead.
                        updateDocuments()
                        subscribeDocumentStatusData(document)
                    } else {
                        showGetIdScreen()
                    }
                }
        }
    }

    /**
     * isLoading is set only when isSetLoading is true, and the only caller in this class uses the
     * default, so in practice this just starts the interactor refresh.
     */
    private fun updateDocuments(isSetLoading: Boolean = false) {
        if (isSetLoading) {
            _uiStateFlow.update {
                it.copy(isLoading = true)
            }
        }
        coroutineScope.launch {
            verificationDocumentInteractor.updateDocuments(false)
        }
    }

    private fun updateGetId() {
        coroutineScope.launch {
            getIdInteractor.checkAndUpdateGetId()
        }
    }

    /**
     * Copies uid, status and comment unchanged into the domain Document.
     */
    private fun DocumentsIdentityModel.mapToDocument(): Document {
        return Document(uid, status, comment)
    }

    private fun subscribeDocumentsError() {
        coroutineScope.launch {
            // errors are collected without further handling
            verificationDocumentInteractor.getDocumentsErrorFlow()
                .filterNotNull()
                .collectLatest { }
        }
    }

    /**
     * Resets state and clears any old status block, then applies the given document at once. The
     * screen therefore shows the locally known status before the interactor's flow emits for this
     * uid. Each non-null emission from that flow is then mapped again.
     */
    private fun subscribeDocumentStatusData(document: Document?) {
        documentStatusJob?.cancel()
        documentStatusJob = coroutineScope.launch {
            _uiStateFlow.update {
                it.copy(false, false, true, statusBlock = null)
            }

            // A null document leaves the reset state in place until the flow emits.
            if (document != null) {
                setDocumentStatusUiState(document)
            }

            verificationDocumentInteractor.getDocumentStateFlow(
                document?.uid
            )
                .filterNotNull()
                .collectLatest { documentStatus ->
                    setDocumentStatusUiState(documentStatus)
                }
        }
    }

    /**
     * A null document or a null status falls into the Accepted branch, which clears the status
     * block.
     */
    private fun setDocumentStatusUiState(document: Document?) {
        when (document?.status) {
            // The resend action and its click handler exist only when the string resolves, which
            // requires a context.
            DocumentConformState.Cancelled -> {
                _uiStateFlow.update { previewData ->
                    previewData.copy(
                        false,
                        false,
                        false,
                        statusBlock = StatusBlockUiState.State(
                            isVisible = true,
                            contentPadding = PaddingValues(16.dp),
                            icon = StateIconType.Empty,
                            title = contextRef?.getString(R.string.document_is_cancelled),
                            actionName = contextRef?.getString(R.string.send_again),
                            onActionClick = if (contextRef?.getString(R.string.send_again) != null) {
                                { processAction(DocumentVerifyScreenUiAction.OnClickResend) }
                            } else null
                        )
                    )
                }
            }
            // The subtitle is the document's comment when it is non-empty, otherwise the default
            // rejection text, followed by " \n " and the resend prompt. Example: comment "Blurry
            // photo" gives "Blurry photo \n <resend prompt>", while "" or null gives the default
            // text instead. Without a context the subtitle is null.
            DocumentConformState.Rejected, DocumentConformState.Revoked -> {
                _uiStateFlow.update { previewData ->
                    previewData.copy(
                        false,
                        false,
                        false,
                        statusBlock = StatusBlockUiState.State(
                            isVisible = true,
                            contentPadding = PaddingValues(16.dp),
                            icon = StateIconType.Error,
                            title = contextRef?.getString(R.string.document_is_reject),
                            subtitle = contextRef?.let { context ->
                                "${
                                    document?.comment
                                        .let { if (it != null && it.isEmpty().not()) it else context.getString(R.string.document_verification_is_reject_description) }
                                } \n ${context.getString(R.string.please_send_document_again)}"
                            },
                            actionName = contextRef?.getString(R.string.send_again),
                            onActionClick = if (contextRef?.getString(R.string.send_again) != null) {
                                { processAction(DocumentVerifyScreenUiAction.OnClickResend) }
                            } else {
                                // Without a context there is no click handler, so the block shows
                                // no working resend button.
                                null
                            },
                        )
                    )
                }
            }
            // The audit event fires each time a Review status is applied. The direct call in
            // subscribeDocumentStatusData and a later Review emission from the flow each log one
            // event. No action is offered in this state.
            DocumentConformState.Review -> {
                audit.verificationDocumentReviewOpenEvent()
                _uiStateFlow.update { previewData ->
                    previewData.copy(
                        false,
                        false,
                        false,
                        statusBlock = StatusBlockUiState.State(
                            isVisible = true,
                            contentPadding = PaddingValues(16.dp),
                            icon = StateIconType.Empty,
                            title = contextRef?.getString(R.string.already_checking_document)
                        )
                    )
                }
            }
            // Produces the same flags as clickResend and removes any status block.
            DocumentConformState.Accepted, null -> {
                _uiStateFlow.update {
                    it.copy(true, false, false, statusBlock = null)
                }
            }
        }
    }

    /**
     * The token is the first non-null idFlow value and is awaited even when no context is
     * available, in which case nothing is launched. The config URL is read at launch time, and the
     * attributes carry the stored uid, the language resource and the device id.
     */
    private fun showGetIdScreen() {
        coroutineScope.launch {
            val getIdData = getIdInteractor.idFlow.filterNotNull().first()

            contextRef?.let { context ->
                val uuid = userDataStoreInteractor.uid.orEmpty()
                val deviceId = deviceDataInteractor.getDeviceId()

                GetIDSDK().startVerificationFlow(
                    context = context,
                    configUrl = configInteractor.getConfig().configPlatform
                        .configEndPoint
                        .getIdUrl,
                    apiKey = Key("GETID_API_KEY_PLACEHOLDER"),
                    token = getIdData,
                    metadata = Metadata(uuid),
                    attributes = mapOf(
                        Pair("User UUID", uuid),
                        Pair("User lang", context.getString(R.string.language)),
                        Pair("Fingerprint", deviceId),
                    ),
                    broadcastReceiverListener = object : BroadcastReceiverListener {
                        // Cancelling the SDK flow leaves the screen without changing uiStateFlow.
                        override fun verificationFlowCancel() {
                            Timber.d("TEST_GET_ID verificationFlowCancel")
                            back()
                        }

                        // The feedback form runs in its own IO coroutine, so back() is not delayed
                        // by it.
                        override fun verificationFlowComplete(application: GetIDApplication) {
                            Timber.d(
                                "TEST_GET_ID verificationFlowComplete %s",
                                application.applicationId
                            )
                            audit.getIdVerificationFlowComplete()
                            coroutineScope.launch(Dispatchers.IO) {
                                refinerInteractor.showFormAfterSendDocument()
                            }
                            back()
                        }

                        // Failure is only logged by error name before navigating back; the state
                        // is left as it was.
                        override fun verificationFlowFail(error: GetIDError) {
                            Timber.d("TEST_GET_ID verificationFlowFail %s", error.name)
                            back()
                        }

                        // Only logs; the screen stays open while the SDK flow runs.
                        override fun verificationFlowStart() {
                            Timber.d("TEST_GET_ID verificationFlowStart")
                        }
                    },
                )
            }
        }
    }

    /**
     * documentStatusJob is not cancelled here, so a later status emission can overwrite this reset
     * while the SDK flow is open.
     */
    private fun clickResend() {
        _uiStateFlow.update {
            it.copy(true, false, false, statusBlock = null)
        }
        showGetIdScreen()
    }

    /**
     * Status-block resend handlers also route through here, so every resend click is audited
     * before the flow relaunches.
     */
    fun processAction(action: DocumentVerifyScreenUiAction) {
        when (action) {
            DocumentVerifyScreenUiAction.OnBack -> back()
            DocumentVerifyScreenUiAction.OnClickResend -> {
                audit.clickOnDocumentResend()
                clickResend()
            }
        }
    }
}
