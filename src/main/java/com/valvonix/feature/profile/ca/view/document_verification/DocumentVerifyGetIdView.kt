/*
 * Shows the verification status of an identity document and starts the GetID SDK verification flow
 * from it. The screen starts hidden and becomes visible when the view model publishes
 * ldStatusDocumentConfirm. A rejected document then fills the texts, the image, the button and the
 * message card with the resubmission state. loadData, which runs on every onResume, asks the view
 * model for the status only when a docIdentityUid argument is non-null. When the uid is null or
 * the literal "null", the SDK flow starts straight from onViewCreated. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.feature.common.ca.domain.model.DocumentConformState
import com.valvonix.feature.common.ca.domain.model.UserDataModelDocument
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.profile.databinding.LayoutDocumentVerifyGetIdBinding
import com.valvonix.feature.profile.di.injectDependencies
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener
import com.sdk.getidlib.model.entity.events.GetIDApplication
import com.sdk.getidlib.model.entity.events.GetIDError
import androidx.core.content.ContextCompat
import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DocumentVerifyGetIdView : BaseFragment(com.valvonix.feature.profile.R.layout.layout_document_verify_get_id) {

    /**
     * Injection runs at construction, so dependencies are ready before the lazily resolved view
     * model is first touched in onViewCreated.
     */
    init {
        injectDependencies()
    }

    private var _binding: LayoutDocumentVerifyGetIdBinding? = null
    override val vm: DocumentVerifyGetIdVM by viewModel()
    override val isShowBottomBar: Boolean = false

    /**
     * Throws if read before onCreateView or after onDestroyView, so binding access belongs only to
     * the view's lifetime.
     */
    private val binding: LayoutDocumentVerifyGetIdBinding
        get() = _binding!!

    private val args by navArgs<DocumentVerifyGetIdViewArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base class result must be non-null but is discarded; the view returned is the
        // binding root inflated here.
        super.onCreateView(inflater, container, savedInstanceState)!!

        _binding = LayoutDocumentVerifyGetIdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy after destruction; any later binding
        // access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a status update makes the screen visible, and loadData requests one only for a
        // non-null uid.
        view.visibility = View.GONE
        setupStateView()
        // INVISIBLE keeps the card's space in the layout until a message is produced.
        binding.cvMessageTop.visibility = View.INVISIBLE

        vm.apply {
            observe(ldOnBackProfile) { back() }
            observeTransit(state) {}
            // A null payload or document still reveals the screen, but leaves the layout's default
            // texts and button.
            observe(ldStatusDocumentConfirm) { it ->
                view.visibility = View.VISIBLE
                it?.userDataModelDocument?.let { document ->
                    setStateVerificationDock(document)
                }
            }
        }

        binding.btnSend.setOnClickListener {
            // The click is reported to analytics before the SDK flow opens.
            vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_DOCUMENT_VERIFY_GET_ID_SEND)
            getIdInit()
        }

        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            // The back press is reported first, then navigation happens.
            back()
        }
        binding.toolbarLayout.tvTitle.setText(R.string.verification_document_title)

        // Without a document uid the verification flow starts right away
        if (args.docIdentityUid == null || args.docIdentityUid == "null") {
            // The literal string "null" counts as missing too, as a uid built from a null value as
            // text.
            getIdInit()
        }
    }

    private fun setupStateView() {
        setProgressView(binding.toolbarProgressLayout.root)
        // The toolbar progress layout serves as the progress indicator, and the screen starts in
        // the refresh state.
        changeViewState(viewState = ViewState.RefreshViewState)
    }

    /**
     * Cancel, complete and failure all return through vm.toBack.
     */
    private fun getIdInit() {
        HelperVerificationGetId.init(context = appContext,
            listener = object : BroadcastReceiverListener {
                override fun verificationFlowCancel() {
                    Timber.d("TEST_GET_ID verificationFlowCancel")
                    vm.toBack()
                }

                override fun verificationFlowComplete(application: GetIDApplication) {
                    Timber.d("TEST_GET_ID verificationFlowComplete %s", application.applicationId)
                    // Of the SDK outcomes, only completion sends the verification analytics event.
                    vm.onSendVerifyDocumentEventFirebase()
                    vm.toBack()
                }

                override fun verificationFlowFail(error: GetIDError) {
                    Timber.d("TEST_GET_ID verificationFlowFail %s", error.name)
                    vm.toBack()
                }

                // Starting the flow is only logged and changes no screen state.
                override fun verificationFlowStart() {
                    Timber.d("TEST_GET_ID verificationFlowStart")
                }

            },
            preference = vm.getPreferenceStorage())
    }

    /**
     * Only a Rejected status yields message text. Any other or null status gives null, so the card
     * stays as it was and the texts are left unchanged. Once shown, the card is never hidden again
     * here.
     */
    fun setStateVerificationDock(it: UserDataModelDocument) {
        binding.tvMessageTop.text = when (it.attributes?.status) {
            DocumentConformState.Rejected -> {
                binding.tvBottomTitle.text = getString(R.string.please_send_document_again)

                binding.tvTitleMain.text = getString(R.string.document_is_reject)

                binding.ivImageInfo.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.img_dont_verification_document
                    )
                )

                binding.btnSend.text = getString(R.string.send_again)
                binding.btnSend.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_button)
                binding.btnSend.textColor = ContextCompat.getColor(requireContext(), R.color.white)

                // attributes cannot be null here because its status matched Rejected. A blank
                // comment falls back to the default text: "" shows the rejection description,
                // while "Photo is blurry" is shown as is.
                it.attributes!!.comment?.let {
                    it.ifEmpty { null }
                } ?: getString(R.string.document_verification_is_reject_description)
            }
            else -> null
        }?.also {
            // The card is revealed only when the branch produced a message.
            binding.cvMessageTop.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
        super.loadData()
        // A literal "null" uid is non-null, so it is still sent to updateStatusDocumentConfirm.
        args.docIdentityUid?.let {
            vm.updateStatusDocumentConfirm(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the status when the user returns, for example after
        // the SDK flow closes.
        loadData()
    }
}
