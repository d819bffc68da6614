/*
 * Shows an account's deposit page inside a WebView. The account id comes in through navigation
 * args and is combined with the stored variant by Utils.getAccountsLink, and loadData loads the
 * resulting URL once the view is set up. A custom WebViewClient sends payment URLs to the external
 * browser and lets other links load in place. The binding exists only between onCreateView and
 * onDestroyView, so loadData and the listeners must run inside that window.
 */
package com.valvonix.feature.account.presentation.makedeposit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import com.valvonix.feature.account.R
import com.valvonix.feature.account.databinding.ViewMakeDepositBinding
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.Utils
import org.jetbrains.anko.support.v4.browse
import org.koin.androidx.viewmodel.ext.android.viewModel

@ExperimentalStdlibApi
class MakeDepositView : BaseFragment(R.layout.view_make_deposit) {

    private var _binding: ViewMakeDepositBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    override val vm by viewModel<MakeDepositVM>()

    private val args: MakeDepositViewArgs by navArgs()

    override val isShowBottomBar: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is discarded, and the !! only asserts that the base class returned one.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewMakeDepositBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(vm.state, ::handleState)

        binding.toolbarLayout.tvTitle.setText(com.valvonix.R.string.make_deposit)

        with(binding.webView) {
            // Only the bottom padding changes, to 20 pixels, and the other sides keep their
            // current values.
            setPadding(paddingLeft, paddingTop, paddingRight, 20)
            settings.apply {
                setSupportZoom(false)
                displayZoomControls = false
                javaScriptEnabled = true
            }
            webViewClient = object : WebViewClient() {
                // Payment pages are opened in the external browser
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url?.toString()
                    // The marker can match anywhere in the URL string, and returning true stops
                    // the WebView from loading the page itself.
                    if (url != null && url.indexOf("://exchangemoney.club/payment/") != -1) {
                        browse(url, false)
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
        }

        loadData()

        binding.toolbarLayout.ivBack.setOnClickListener {
            vm.onClickBackEvent()
            // The click is reported before popping, so the event fires even when the pop finds
            // nothing to remove.
            navController.popBackStack()
        }
    }

    override fun loadData() {
        binding.webView.loadUrl(Utils.getAccountsLink(args.accountId, vm.preferenceStorage.local.variant).toString())
    }
}
