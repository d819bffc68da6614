/*
 * Shows the withdrawal web page in a WebView, sets cookies holding the stored session tokens, and
 * then loads a URL built from the navigation args. A withdrawal counts as finished in one of two
 * ways: a page starts loading whose URL contains an operations-history path, or page script calls
 * withdrawalSuccess through the "android" bridge. Both paths end in operationSuccess, which
 * records analytics and opens the account's history through a deep link, after an OK dialog in the
 * first case. Request events from the WebView client drive changeViewState. The binding is only
 * valid between onCreateView and onDestroyView.
 */
package com.valvonix.feature.account.presentation.withdrawal

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.navigation.navArgs
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.account.R
import com.valvonix.feature.account.databinding.ViewWithdrawalBinding
import com.valvonix.feature.account.di.injectDependencies
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.webview.WebViewClientWithRequestEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WithdrawalView : BaseFragment(R.layout.view_withdrawal) {
    /**
     * Set in onCreateView and cleared in onDestroyView, so `binding` throws if it is read outside
     * that window.
     */
    private var _binding: ViewWithdrawalBinding? = null
    /**
     * The base class reads this through isShowBottomBar(); this class keeps it false.
     */
    private var isShowBottomBar: Boolean = false

    /**
     * Lazy, so the Koin lookup happens on first use, after injectDependencies has run in init.
     */
    override val vm by lazy {
        getViewModel<WithdrawalVM>()
    }

    private val binding get() = _binding!!
    private val args: WithdrawalViewArgs by navArgs()
    private val preferenceStorage by inject<PreferenceStorage>()

    init {
        // Runs at construction, so it comes before the first read of the vm and preferenceStorage
        // delegates.
        injectDependencies()
    }

    override fun isShowBottomBar() = isShowBottomBar
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view is not used and only the base call's side effects matter; !! fails at once
        // if the base returns null.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewWithdrawalBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStateView()

        binding.toolbar.tvTitle.setText(com.valvonix.R.string.withdrawal)
        // Keeps the existing left, top and right padding and sets the bottom padding to 20 pixels.
        binding.webView.setPadding(
            binding.webView.paddingLeft,
            binding.webView.paddingTop,
            binding.webView.paddingRight,
            20
        )

        binding.webView.apply {
            settings.setSupportZoom(false);
            settings.setDisplayZoomControls(false);
            // JavaScript must be on for the page to call the "android" bridge added below.
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(false);
            settings.setLoadWithOverviewMode(false);
            settings.setDomStorageEnabled(true);
            webChromeClient = object : WebChromeClient() {
            }

            webViewClient = object : WebViewClientWithRequestEvent() {
                override fun onChangeRequestEvent(requestEvent: RequestEvent) {
                    // Sends the client's loading and error states to the base state handling, so
                    // the progress view follows the page.
                    changeViewState(requestEvent)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    //check if success operation
                    if (url?.contains("/trader/new_operations_history") == true || url?.contains("/trader/operations_history") == true) {
                        // A redirect to either history path counts as success; contains matches
                        // anywhere in the URL, including when a query string follows. Passing true
                        // shows the dialog before navigating.
                        operationSuccess(true)
                    }
                }
            }

            addJavascriptInterface(
                UtilsJavascriptWithdrawal(object : JavascriptInterfaceWithdrawal {
                    override fun withdrawalSuccess() {
                        // The bridge path skips the dialog and goes straight to the history.
                        operationSuccess(false)
                    }

                }),
                "android"
            )

            //Add api token
            val uri = Utils.host
            // Cookies are set for Utils.host before loadData below, so the first request already
            // carries the tokens.
            CookieManager.getInstance().setCookie(
                uri,
                "access_token=${preferenceStorage.getUserSession().accessToken}"
            )
            CookieManager.getInstance().setCookie(
                uri,
                "refresh_token=${preferenceStorage.getUserSession().refreshToken}"
            )
            CookieManager.getInstance().setCookie(
                uri,
                "mobile_app=empty"
            )
            loadData()
        }

        with(binding) {
            toolbar.ivBack.setOnClickListener {
                // Reports the click to the view model before leaving the screen.
                vm.onClickBackEvent()
                back()
            }
        }
    }

    private fun operationSuccess(isNeedDialog: Boolean) {
        // Bridge methods run on a WebView background thread, so the work moves to the UI thread.
        // requireActivity throws if the fragment is already detached.
        requireActivity().runOnUiThread {
            vm.requiredShowVotingAppBottomSheets()
            vm.onFirebaseEvent(AnalyticsEvent.APPLICATION_WITHDRAWALS)
            if (isNeedDialog) {
                // Navigation happens only when the user taps OK in the dialog that the base
                // fragment shows.
                vm.showOkDialogCommand.postValue(
                    BaseViewModel.OkDialogCommand(
                        title = com.valvonix.R.string.withdrawal_success,
                        onOk = {
                            openAccountOnHistory()
                        }
                    )
                )
            } else {
                openAccountOnHistory()
            }
        }
    }

    private fun setupStateView() {
        setMainView(binding.webView)
        setProgressView(binding.toolbarProgressLayout.toolbarProgress)
        // Starts in the refresh state, so progress shows until the client reports its first
        // request event.
        changeViewState(ViewState.RefreshViewState)
    }

    override fun loadData() {
        // walletId takes precedence. With walletId "w1" and accountId "a1", the wallet link is
        // built from "w1". If both are null, url is null and nothing loads.
        val url =
            args.walletId?.let { Utils.getWithdrawaWalletlLink(it, preferenceStorage.getLocal().variant) }
                ?: kotlin.run {
                    args.accountId?.let { Utils.getWithdrawalLink(it, preferenceStorage.getLocal().variant) }
                }
        url?.let {
            // The safe call makes a reload after onDestroyView do nothing.
            _binding?.webView?.loadUrl(it.toString())
        }
    }

    internal fun openAccountOnHistory() {
        // Uses the same precedence as loadData; if both ids are null, the path contains the
        // literal text "null".
        val id = args.walletId ?: args.accountId
        // context? makes this a no-op when the fragment is detached.
        context?.startActivity(Intent(Intent.ACTION_VIEW,Uri.parse(
            Utils.getHomeNavigateDeepLink(
            "account/null/null/${id}/true"))
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
