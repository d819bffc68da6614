/*
 * Shows the client agreement as HTML in a WebView and lets the user accept it only after scrolling
 * to its end. The view model loads the HTML and publishes it through ldHtmlDataAgreement. Its
 * isScrolling flag gates the consent checkbox, and agreementsIsCheck submits the agreement. State
 * changes then either re-enable sending on Error or, on Loaded, navigate to one of two document
 * verification screens.
 */
package com.valvonix.app.profile.client_agreement

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import com.valvonix.R
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import kotlinx.android.synthetic.main.view_client_agreement.*
import kotlinx.android.synthetic.main.view_client_agreement.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClientAgreementView : BaseFragment(R.layout.view_client_agreement) {

    override val vm: ClientAgreementViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.loadHtmlAgreement(requireContext())
        vm.ldHtmlDataAgreement.observe(viewLifecycleOwner) { data ->
            webView.loadData(data, "text/html; charset=UTF-8", null)
        }
        // Error re-enables only btnSend. The checkbox disabled by the send click stays disabled.
        observeTransit(vm.state) {
            if (it is State.Error) {
                btnSend.isEnabled = true
            } else if (it is State.Loaded) {
                navController.navigate(
                    when (vm.isFarsi(requireContext())) {
                        true ->
                            ClientAgreementViewDirections
                                .actionDocumentClientAgreementViewToDocumentVerify(
                                )
                        else ->
                            ClientAgreementViewDirections
                                .actionDocumentClientAgreementViewToDocumentVerifyByGetId(
                                )
                    }
                )
            }
        }
        prepareView()
        view.toolbarLayout.ivBack.setOnClickListener { back() }
        view.toolbarLayout.tvTitle.setText(R.string.client_agreement_title)
    }

    private fun prepareView() {
        // The agreement counts as read once it has been scrolled to the end
        scrollAgreement.setOnScrollChangeListener {
                _: View?, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY >
                webView.height -
                scrollAgreement.height
            ) {
                vm.isScrolling = true
            }
        }
        checkClientAgreement.setOnCheckedChangeListener {
                _: CompoundButton?, isChecked: Boolean ->
            when (vm.isScrolling) {
                true -> btnSend.isEnabled = isChecked
                false -> {
                    // Forces the box back off and shows a hint until the agreement has been
                    // scrolled to its end.
                    checkClientAgreement.isChecked = false
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_thoroughly_read_the_agreement),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        btnSend.setOnClickListener {
            // Both controls are disabled so the agreement cannot be submitted again while the
            // request is pending.
            checkClientAgreement.isEnabled = false
            btnSend.isEnabled = false
            vm.agreementsIsCheck(true)
        }
    }
}
