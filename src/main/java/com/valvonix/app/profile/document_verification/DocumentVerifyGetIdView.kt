/*
 * Shows the verification status of an identity document and starts the GetID verification flow. On
 * creation it shows loading, hides the status card and wires observers to the view model. If no
 * document came in the navigation args, it starts the flow at once. If a document was passed,
 * loadData runs on every resume and asks the view model for that document's status, and the
 * observer fills the card through setStateVerificationDock. When the flow is cancelled or
 * completed, the view model's ldOnBack closes the screen.
 */
package com.valvonix.app.profile.document_verification

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.navigation.navArgs
import com.valvonix.R
import com.valvonix.data.model.DocumentConformState
import com.valvonix.data.model.UserDataModelDocument
import com.valvonix.ext.getAppContext
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.sdk.getidlib.app.common.receivers.BroadcastReceiverListener
import com.sdk.getidlib.model.entity.events.GetIDApplication
import com.sdk.getidlib.model.entity.events.GetIDError
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class DocumentVerifyGetIdView : BaseFragment(R.layout.layout_document_verify_get_id) {
    override val vm: DocumentVerifyGetIdVM by viewModel()
    /**
     * docIdentity picks the mode: null starts verification straight away, and non-null shows the
     * stored status of that document.
     */
    private val args: DocumentVerifyGetIdViewArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen starts in the loading state, and the view model's request then passes its
        // states to handleState.
        handleState(State.Loading)

        // The card stays hidden until a document status is bound, so no placeholder message shows
        // before data arrives.
        requireView().findViewById<CardView>(R.id.cvMessageTop).visibility =
            View.INVISIBLE

        vm.apply {
            observe(ldOnBack) {
                back()
            }
            observeTransit(state) {
            }
            observe(this.ldStatusDocumentConfirm) {
                // A model without a document, as after an empty list, leaves the card hidden.
                it?.userDataModelDocument?.let {
                    setStateVerificationDock(it)
                }
            }
        }

        // The button always starts the GetID flow, both for a first send and for sending again
        // after a rejection.
        requireView().findViewById<AppCompatButton>(R.id.btnSend).setOnClickListener {
            getIdInit()
        }

        view.apply {

            // Without a document in the args, the flow starts with no tap from the user.
            if (args.docIdentity == null) {
                getIdInit()
            }

            findViewById<View>(R.id.toolbarLayout).run {
                findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                    back()
                }
                findViewById<AppCompatTextView>(R.id.tvTitle).text =
                    getString(R.string.verification_document_title)
            }
        }
    }

    private fun getIdInit() {
        // The helper gets the application context rather than the fragment, plus
        // preferenceStorage. Cancel and complete both navigate back through vm.toBack, while start
        // and fail only log.
        HelperVerificationGetId.init(
            getAppContext(),
            object : BroadcastReceiverListener {
                override fun verificationFlowCancel() {
                    Timber.d("TEST_GET_ID verificationFlowCancel")
                    vm.toBack()
                }

                override fun verificationFlowStart() {
                    Timber.d("TEST_GET_ID verificationFlowStart")
                }

                // A failure only logs, so the user stays on this screen and can retry with the
                // button.
                override fun verificationFlowFail(error: GetIDError) {
                    Timber.d("TEST_GET_ID verificationFlowFail ${error.name}")
                }

                override fun verificationFlowComplete(application: GetIDApplication) {
                    Timber.d("TEST_GET_ID verificationFlowComplete ${application.applicationId}")
                    vm.toBack()
                }

            },
            vm.preferenceStorage
        )
    }

    /**
     * The when result becomes the message text. A null status yields null, which leaves the
     * message empty.
     */
    private fun setStateVerificationDock(userDataModelDocument: UserDataModelDocument) {
        requireView().findViewById<CardView>(R.id.cvMessageTop).visibility =
            View.VISIBLE
        val v = requireView().findViewById<AppCompatTextView>(R.id.tvMessageTop)
        v.text = when (userDataModelDocument.attributes?.status) {
            // Review hides the card again, so its text is set but not shown.
            DocumentConformState.Review -> {
                requireView().findViewById<CardView>(R.id.cvMessageTop).visibility =
                    View.INVISIBLE
                requireContext().getString(R.string.document_is_on_verification_description)
            }
            DocumentConformState.Accepted -> {
                requireContext().getString(R.string.document_verification_is_accepted_description)
            }
            // Rejected restyles the screen for a resend by changing the titles, the image and the
            // button's text, background and colour.
            DocumentConformState.Rejected -> {
                requireView().findViewById<AppCompatTextView>(R.id.tvBottomTitle).text =
                    getString(R.string.please_send_document_again)
                requireView().findViewById<AppCompatTextView>(R.id.tvTitleMain).text =
                    getString(R.string.document_is_reject)
                requireView().findViewById<ImageView>(R.id.ivImageInfo).setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.img_dont_verification_document
                    )
                )
                requireView().findViewById<AppCompatButton>(R.id.btnSend).apply {
                    text = getString(R.string.send_again)
                    background = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_button
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                }
                // A non-empty comment from the document replaces the generic rejection text, and a
                // null or empty comment falls back to the string resource.
                if (userDataModelDocument.attributes?.comment.isNullOrEmpty())
                    requireContext().getString(R.string.document_verification_is_reject_description)
                else userDataModelDocument.attributes?.comment

            }
            DocumentConformState.Cancelled -> {
                requireContext().getString(R.string.document_is_on_verification_canceled_description)
            }
            null -> null
        }
    }

    override fun loadData() {
        super.loadData()
        // The status is only refreshed when a document was passed, and onResume calls this, so
        // each return to the foreground requests it again.
        if (args.docIdentity != null) {
            vm.updateStatusDocumentConfirm(args.docIdentity?.uid)
        }
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }
}
