/*
 * Shows the client agreement as HTML in a WebView inside a scroll view, and lets the user accept
 * it only after scrolling to the bottom. The view model supplies the HTML through
 * ldHtmlDataAgreement and the submit result through state. A loaded state navigates to one of two
 * verification screens, chosen by vm.isFarsi. The read flag is kept in vm.isScrolling, so it is
 * held by the view model rather than the fragment.
 */
package com.valvonix.feature.profile.ca.view.client_agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.unclassifiedcommonmodels.State
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.profile.databinding.ViewClientAgreementBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClientAgreementView : BaseFragment(com.valvonix.feature.profile.R.layout.view_client_agreement) {
    override val vm: ClientAgreementViewModel by viewModel()

    override val isShowBottomBar = false

    private var _binding: ViewClientAgreementBinding? = null
    /**
     * Throws IllegalStateException if used before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
        Bundle?
    ): View {
        checkNotNull(super.onCreateView(inflater, container, savedInstanceState))
        _binding = ViewClientAgreementBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here because the binding's views belong to the view hierarchy that has just been
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(vm) {
            loadHtmlAgreement(requireContext())
            ldHtmlDataAgreement.observe(viewLifecycleOwner) {
                // The MIME type carries the charset, so the encoding argument is null.
                binding.webView.loadData(it, "text/html; charset=UTF-8", null)
            }
            observeTransit(state) {
                when (it) {
                    is State.Loaded -> {
                        navController.navigate(
                            when (vm.isFarsi(requireContext())) {
                                true -> {
                                    ClientAgreementViewDirections.actionDocumentClientAgreementViewToDocumentVerify()
                                }
                                else -> {
                                    ClientAgreementViewDirections.actionDocumentClientAgreementViewToDocumentVerifyByGetId()
                                }
                            }
                        )
                    }
                    is State.Error -> {
                        // Turns the send button back on after a failed submit, since the click
                        // handler disabled it, so the user can send again.
                        binding.btnSend.isEnabled = true
                    }
                }
            }
        }

        prepareView()

        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            back()
        }

        binding.toolbarLayout.tvTitle.setText(R.string.client_agreement_title)
    }

    private fun prepareView() {
        // The agreement counts as read once it is scrolled to the bottom
        binding.scrollAgreement.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY > binding.webView.height - binding.scrollAgreement.height) {
                vm.isScrolling = true
            }
        }
        binding.checkClientAgreement.setOnCheckedChangeListener { _, isChecked ->
            if (vm.isScrolling) {
                // Once the agreement has been read, the checkbox alone controls whether send is
                // enabled.
                binding.btnSend.isEnabled = isChecked
            } else {
                // If the agreement has not been read, the check is undone and the user is asked to
                // read it first.
                binding.checkClientAgreement.isChecked = false
                Toast.makeText(
                    requireContext(),
                    getString(R.string.please_thoroughly_read_the_agreement),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.btnSend.setOnClickListener {
            //Firebase
            vm.onFirebaseEvent(
                AnalyticsEvent.ON_CLICK,
                clickPos = AnalyticsPropertyClickPosition.CLICK_CLIENT_AGREEMENT_SEND
            )
            // Both controls are locked while the submit runs, which blocks a second send.
            binding.checkClientAgreement.isEnabled = false
            binding.btnSend.isEnabled = false
            // The outcome comes back through the state observer set up in onViewCreated.
            vm.agreementsIsCheck(true)
        }
    }
}
