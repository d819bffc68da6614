/*
 * Shows an account deposit page in a WebView and turns the page's navigations into in-app
 * outcomes. onViewCreated builds the page URL from the navigation arguments. setupWebView then
 * installs the clients and calls updateTokenWebView last, which sets session cookies and loads the
 * URL with auth headers. The WebViewClient checks each navigation: success and fail endings post
 * an OK dialog through the view model, and its callback deep-links to the account's operation
 * history. Some fixed links open in-app screens or leave the app, and pop-up windows get a child
 * WebView that hands each navigation to an external intent.
 */
package com.valvonix.feature.account.presentation.accountoperations

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.enableCookies
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.account.R
import com.valvonix.feature.account.databinding.ViewAccountOperationsBinding
import com.valvonix.feature.account.di.injectDependencies
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.ext.tryOpenLink
import com.valvonix.feature.common.util.webview.WebViewClientWithRequestEvent
import java.net.MalformedURLException
import java.net.URL
import org.jetbrains.anko.support.v4.browse
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

internal class AccountOperationsView : BaseFragment(R.layout.view_account_operations) {

    private var _binding: ViewAccountOperationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
     */
    private val binding: ViewAccountOperationsBinding get() = _binding!!
    override val vm: AccountOperationsVM by viewModel()

    override val isShowBottomBar: Boolean = false

    /**
     * Written once in onViewCreated and read by updateTokenWebView; stays null when neither
     * account id argument is present.
     */
    @Volatile
    private var url: String? = null
    private val args: AccountOperationsViewArgs by navArgs()
    private val preferenceStorage: PreferenceStorage by inject()

    init {
        // Runs at construction, before the lazily resolved preferenceStorage and view model are
        // first read.
        injectDependencies()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        // The base view is created for its side effects but discarded; the fragment's view is the
        // freshly inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewAccountOperationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as lifecycle owner, so the callback is dropped when the
        // fragment is destroyed; unlike the toolbar arrow, it skips onClickBackEvent.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStateView(view)

        // The wallet id wins over the account id; if both are null, url stays null and nothing is
        // loaded.
        url = args.accountWalletId?.let {
            Utils.getAccountsWalletLink(it, preferenceStorage.local.variant, args.campaignId).toString()
        } ?: args.accountId?.let {
            Utils.getAccountsLink(it, preferenceStorage.local.variant, args.campaignId).toString()
        }

        with(binding) {
            toolbar.tvTitle.text = getString(com.valvonix.R.string.deposit)
            toolbar.ivBack.setOnClickListener {
                vm.onClickBackEvent()
                back()
            }

            with(webView) {
                setupWebView(this)
            }
        }
    }

    private fun setupStateView(view: View) {
        setMainView(binding.webView)
        setProgressView(binding.toolbarProgressLayout.toolbarProgress)
        // The initial state is RefreshViewState; the client callbacks below switch it to loading
        // and then to loaded.
        changeViewState(ViewState.RefreshViewState)
    }

    private fun setupWebView(webView: WebView) {
        webView.enableCookies()
        webView.settings.apply {
            @Suppress("DEPRECATION")
            setSupportZoom(false)
            displayZoomControls = false
            javaScriptEnabled = true
            useWideViewPort = false
            loadWithOverviewMode = false
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = true
            // supportMultipleWindows must be on for WebChromeClient.onCreateWindow to be called,
            // which is how pop-ups reach createNewWebWindow.
            supportMultipleWindows = true
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                    view: WebView?,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message?,
            ): Boolean {
                return createNewWebWindow(view, isDialog, isUserGesture, resultMsg)
            }
        }

        webView.webViewClient = object : WebViewClientWithRequestEvent() {
            override fun onChangeRequestEvent(requestEvent: RequestEvent) {
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Any navigation attempt ends the progress state, even one the WebView goes on to
                // load itself.
                changeViewState(RequestEvent.LoadedRequestEvent)
                // Last segment of the url path, e.g. "success", "fail" or "cancel"
                val urlPath = try {
                    // For a URL ending in "/payment/result/success", the path splits into pieces
                    // whose last is "success". A trailing slash leaves an empty last piece that
                    // matches no branch, and a malformed URL yields null.
                    URL(url).path.split("/").last()
                } catch (e: MalformedURLException) {
                    null
                }

                when {
                    // Checked first, on the whole URL string rather than the path, so a history
                    // page counts as success whatever its last segment.
                    url.orEmpty().contains("trader/operations_history") -> {
                        paymentSuccess()
                        return true
                    }
                    urlPath == "success" -> {
                        paymentSuccess()
                        return true
                    }
                    urlPath == "fail" || urlPath == "cancel" -> {
                        paymentFail()
                        // The page WebView is torn down after a failure, so the dialog is the only
                        // thing left for the user to act on.
                        webView.destroy()
                        return true
                    }
                    // This branch and the two navigate branches do not return, so they reach the
                    // final return false and the WebView also loads the URL.
                    url != null && url.contains("//grow-payments.com/payment/") -> {
                        tryOpenLink(url)
                    }
                    url == "https://static.broker.example/s2/docs/client-agreement.pdf" -> {
                        navController.navigate(R.id.agreementView)
                    }
                    url == "https://static.broker.example/docs/reglaments_dec_2016/non-trade.pdf" -> {
                        navController.navigate(R.id.privacyPolicy)
                    }
                    url != null && url.contains("//exchangemoney.club/payment/") -> {
                        // Returns true so the page leaves the app in a browser and the WebView
                        // does not load it.
                        browse(url)
                        return true
                    }
                    else -> return false
                }
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                changeViewState(RequestEvent.LoadedRequestEvent)
            }
        }

        updateTokenWebView(webView)
    }

    /**
     * Adds a child WebView to the fragment's root view and gives it to the page through the
     * WebViewTransport in resultMsg. Sending the message completes the window creation, and the
     * child's client turns each URL it is asked to override into an ACTION_VIEW intent.
     */
    private fun createNewWebWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val newWebView = WebView(requireContext()).also {
            (requireView() as? ViewGroup)?.addView(it)
        }

        val transport = resultMsg?.obj as WebView.WebViewTransport
        transport.webView = newWebView

        newWebView.enableCookies()

        newWebView.settings.apply {
            loadWithOverviewMode = false
            allowFileAccess = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            supportMultipleWindows = true
            useWideViewPort = false
        }

        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("test_newWebView: subWebViewonPageFinished url: %s", url)
            }
        }

        // Must come after transport.webView is set, since sending the message is what lets the
        // page use the new window.
        resultMsg!!.sendToTarget()

        return true
    }

    /**
     * Sets access, refresh and mobile_app cookies on Utils.host, then loads url with a Bearer
     * header carrying the same access token. With a null url the cookies are still set and the
     * loading state is left started.
     */
    private fun updateTokenWebView(wv: WebView) {
        val domain = Utils.host
        CookieManager.getInstance().setCookie(domain, "access_token=${preferenceStorage.userSession.accessToken}")
        CookieManager.getInstance().setCookie(domain, "refresh_token=${preferenceStorage.userSession.refreshToken}")
        CookieManager.getInstance().setCookie(domain, "mobile_app=empty")
        changeViewState(RequestEvent.StartLoadingRequestEvent())

        url?.also {
            val headerMap = mutableMapOf<String, String>()
            headerMap["Authorization"] = "Bearer ${preferenceStorage.userSession.accessToken}"
            headerMap["X-Client-Type"] = "mobileapp"
            wv.loadUrl(it, headerMap)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Flushing on pause writes the session cookies to storage while the page may still be
     * reopened.
     */
    override fun onPause() {
        super.onPause()
        Utils.flushCookies()
    }

    override fun onDestroyView() {
        (requireActivity() as AppCompatActivity).setSupportActionBar(null)
        super.onDestroyView()
        // Released here so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    private fun openAccountOnHistory() {
        val operationId = args.accountWalletId ?: args.accountId
        // With accountWalletId "42", the path becomes "account/null/null/42/true"; if both ids are
        // null, the literal text "null" takes their place.
        val deepLinkForOpenAppWithOperationHistory = Utils.getHomeNavigateDeepLink("account/null/null/$operationId/true")

        // Throws if the fragment is no longer attached; NEW_TASK lets the deep link start an
        // activity from a plain context.
        context!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkForOpenAppWithOperationHistory)).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private fun paymentSuccess() {
        // Only the success path asks for the voting bottom sheets; both outcomes log analytics and
        // post a dialog whose OK opens the history.
        vm.requiredShowVotingAppBottomSheets()
        vm.onFirebaseEvent(AnalyticsEvent.PAY_SUCCESS_PAYMENT)
        vm.showOkDialogCommand.postValue(
                BaseViewModel.OkDialogCommand(
                        titleRes = com.valvonix.R.string.payment_success,
                        onOkCallback = { openAccountOnHistory() },
                ))
    }

    private fun paymentFail() {
        vm.onFirebaseEvent(AnalyticsEvent.PAY_FAIL_PAYMENT)
        // postValue hands the dialog over to the main thread, so it can be posted from WebView
        // callbacks.
        vm.showOkDialogCommand.postValue(
                BaseViewModel.OkDialogCommand(
                        titleRes = com.valvonix.R.string.payment_error,
                        onOkCallback = { openAccountOnHistory() },
                ))
    }
}
