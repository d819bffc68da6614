/*
 * Hosts the transfers web page in a full-screen WebView and returns to the app when the page
 * reports success. On view creation it assigns the base fragment's main and progress views,
 * configures the WebView, sets auth cookies for the host, and loads a wallet or account transfers
 * URL chosen from the navigation args. The screen stays in the refresh state until a page load
 * finishes. Script in the page calls the bridge registered as android, whose transferSuccess moves
 * to the UI thread and opens the home deep link for the account.
 */
package com.valvonix.feature.account.presentation.transfers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.OnBackPressedCallback
import androidx.navigation.navArgs

import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.enableCookies
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.account.R
import com.valvonix.feature.account.databinding.ViewTransfersBinding
import com.valvonix.feature.account.di.injectDependencies
import com.valvonix.feature.common.ca.data.notification.Type
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.webview.WebViewClientWithRequestEvent

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransfersView :
    BaseFragment(R.layout.view_transfers) {

    private var _binding: ViewTransfersBinding? = null

    override val isShowBottomBar: Boolean = false

    private val args: TransfersViewArgs by navArgs()
    override val vm: TransfersVM by viewModel()
    private val preferenceStorage: PreferenceStorage by inject()

    init {
        injectDependencies()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; this getter throws if it is read
     * outside that window.
     */
    private val binding: ViewTransfersBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's returned view is asserted non-null but is not used; the screen's root
        // comes from the binding below.
        super.onCreateView(inflater, container, savedInstanceState)!!

        _binding = ViewTransfersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding releases the view tree, because the fragment itself can outlive its
        // view.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Disable internal back pressed
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                // Registered with the fragment as lifecycle owner, so system back runs back()
                // instead of the default handling, and only while this fragment exists.
                override fun handleOnBackPressed() {
                    back()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set state layout view
        setupStateView()

        vm.apply {
            // Set text to toolbar
            binding.toolbar.tvTitle.text = getString(com.valvonix.R.string.transfers)

            // Set back navigation listener on toolbar
            binding.toolbar.ivBack.setOnClickListener {
                onClickBackEvent()
                // Qualified because the receiver inside vm.apply is the view model, not the
                // fragment.
                this@TransfersView.back()
            }
        }

        // Setup web view
        val wvDemo = binding.webView
        setupWebView(wvDemo)
    }

    private fun setupStateView() {
        // Set main state view
        mainView = binding.webView

        // Set progress state view
        progressView = binding.toolbarProgressLayout.toolbarProgress

        // Set refresh state as default state view
        changeViewState(ViewState.RefreshViewState)
    }

    private fun setupWebView(wvDemo: WebView) {
        // Set setting for web view
        wvDemo.enableCookies()
        wvDemo.settings.setSupportZoom(false)
        wvDemo.settings.setDisplayZoomControls(false)
        // JavaScript must be enabled for the page to reach the android bridge added below.
        wvDemo.settings.setJavaScriptEnabled(true)
        wvDemo.settings.setUseWideViewPort(false)
        wvDemo.settings.setLoadWithOverviewMode(false)
        wvDemo.settings.setDomStorageEnabled(true)

        wvDemo.webChromeClient = object : WebChromeClient() {}

        wvDemo.webViewClient = object : WebViewClientWithRequestEvent() {
            // On url load listener
            override fun onChangeRequestEvent(requestEvent: RequestEvent) {}

            // Fires for every finished page load and switches the screen from the refresh
            // indicator to the WebView.
            override fun onPageFinished(view: WebView?, url: String?) {
                changeViewState(ViewState.MainViewState)
            }
        }

        // Add js interface in web view
        wvDemo.addJavascriptInterface(UtilsJavascriptTransfers(object :
            JavascriptInterfaceTransfers {
            // Bridge methods are called on a WebView background thread, which is why
            // transferSuccess posts its work to the UI thread.
            override fun transferSuccess(accountUid: String?) {
                this@TransfersView.transferSuccess(accountUid)
            }
        }), "android")

        val host = Utils.getHost()
        // Cookies are set before loadUrl, so the first request to the host already carries both
        // tokens.
        CookieManager.getInstance().setCookie(
            host,
            "access_token=" + preferenceStorage.userSession.accessToken
        )
        CookieManager.getInstance().setCookie(
            host,
            "refresh_token=" + preferenceStorage.userSession.refreshToken
        )
        CookieManager.getInstance().setCookie(host, "mobile_app=empty")

        // Set refresh state view
        changeViewState(ViewState.RefreshViewState)
        // Load url for web view
        val urlLink = when {
            // walletId takes priority when both args are set; when neither is set, no URL is
            // loaded and the refresh state stays visible.
            args.walletId != null -> {
                Utils.getTransfersWalletLink(args.walletId!!, preferenceStorage.local.variant)
                    .toString()
            }

            args.accountId != null -> {
                Utils.getTransfersLink(args.accountId!!, preferenceStorage.local.variant).toString()
            }

            else -> {
                null
            }
        }
        urlLink?.let {
            val headers: MutableMap<String, String> = mutableMapOf()
            // These headers are passed with this single loadUrl call.
            headers["Authorization"] = "Bearer " + preferenceStorage.userSession.accessToken
            headers["X-Client-Type"] = "mobileapp"
            wvDemo.loadUrl(urlLink, headers)
        }
    }

    override fun onPause() {
        super.onPause()
        Utils.flushCookies()
    }

    private fun transferSuccess(accountUid: String?) {
        // For example, accountUid "abc" yields the path account/null/REAL_ACCOUNT/abc/true, and a
        // null id is interpolated as the text null.
        requireActivity().runOnUiThread {
            context?.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        Utils.getHomeNavigateDeepLink(
                            "account/null/${Type.REAL_ACCOUNT.name}/$accountUid/true"
                        )
                    )
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
