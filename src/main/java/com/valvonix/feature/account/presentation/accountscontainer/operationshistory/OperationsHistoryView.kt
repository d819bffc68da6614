/*
 * Shows the operations history of the account selected in the parent fragment as an authenticated
 * web page. The shared SelectedAccountVM drives it: each change of selectedAccount switches to the
 * skeleton state and builds a history or wallet-history link from the account id and
 * preferenceStorage.local.variant. It then writes the session cookies and loads that link with
 * bearer headers. prepareUi configures the WebView, and its client switches to the main state only
 * when a finished page's account_uuid matches the account that is still selected.
 */
package com.valvonix.feature.account.presentation.accountscontainer.operationshistory

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.ViewModelStoreOwner
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.core.unclassifiedcommonmodels.ViewState
import com.valvonix.core.util.ext.enableCookies
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.account.R
import com.valvonix.feature.account.databinding.ViewOperationsHistoryBinding
import com.valvonix.feature.account.presentation.accountscontainer.SelectedAccountVM
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter
import com.valvonix.feature.common.presentation.base.BaseFragment
import com.valvonix.feature.common.util.Utils
import com.valvonix.feature.common.util.webview.WebViewClientWithRequestEvent
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OperationsHistoryView :
    BaseFragment(R.layout.view_operations_history) {

    override val vm: OperationsHistoryVM by viewModel()
    override val isShowBottomBar: Boolean = false

    private var _binding: ViewOperationsHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every binding use must stay
     * within the view's lifetime.
     */
    private val binding get() = _binding!!

    /**
     * Only its host is used here, as the cookie domain in setupWebView; pages themselves load from
     * the account-specific links.
     */
    private val url = Utils.host

    /**
     * Resolved from the parent fragment's ViewModelStore, so this fragment shares one
     * SelectedAccountVM with its parent; a null parentFragment fails the cast, so it must be
     * hosted as a child fragment.
     */
    private val sharedVm: SelectedAccountVM by sharedViewModel(from = { parentFragment as ViewModelStoreOwner })
    private val preferenceStorage: PreferenceStorage by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's returned view is only checked for null and then dropped; the binding's
        // root is returned in its place.
        super.onCreateView(inflater, container, savedInstanceState)!!
        _binding = ViewOperationsHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading vm forces the lazy viewModel() delegate to create the ViewModel now, although
        // nothing is called on it.
        vm

        // Bound to viewLifecycleOwner, so updates stop at onDestroyView and the current account is
        // delivered again when the view is recreated.
        sharedVm.selectedAccount.observe(viewLifecycleOwner) {
            changeViewState(ViewState.SkeletonViewState)

            // Only filled account and filled wallet items have a history page; any other item
            // gives null, so nothing loads and the skeleton stays shown.
            val urlResult = when (it) {
                is AccountsPagerAdapter.Item.FilledAccountModel -> {
                    Utils.getOperationsHistoryLink(
                        it.model.id,
                        preferenceStorage.local.variant
                    ).toString()
                }

                is AccountsPagerAdapter.Item.FilledAccountWalletModel -> {
                    Utils.getOperationsWalletHistoryLink(
                        it.model.id,
                        preferenceStorage.local.variant
                    ).toString()
                }

                else -> null
            }

            urlResult?.let { url ->
                prepareWebView(url)
            }
        }

        setupStateView()
    }

    private fun setupStateView() {
        setMainView(binding.mainLayout)
        setSkeletonView(binding.skeletonLayout.skeletonLayout)
        setShimmerFrameLayout(binding.skeletonLayout.shimmerFrameLayout)
    }

    private fun prepareWebView(url: String) {
        // Cookies are rewritten before every load so the page receives the tokens of the current
        // session.
        runBlocking {
            setupWebView()
        }
        // The access token is sent both as a bearer header here and as a cookie from setupWebView;
        // loadUrl attaches these headers to this request only.
        val headers =
            mapOf(
                "Authorization" to "Bearer ${preferenceStorage.userSession.accessToken}",
                "X-Client-Type" to "mobileapp"
            )
        binding.webView.loadUrl(url, headers)
    }

    override fun prepareUi(view: View, savedInstanceState: Bundle?) {
        super.prepareUi(view, savedInstanceState)

        // Zoom is switched off, while JavaScript and DOM storage are enabled for the page.
        with(binding.webView) {
            enableCookies()

            settings.setSupportZoom(false)
            settings.setDisplayZoomControls(false)
            settings.javaScriptEnabled = true
            settings.useWideViewPort = false
            settings.loadWithOverviewMode = false
            settings.domStorageEnabled = true

            webChromeClient = object : WebChromeClient() {}

            webViewClient = object : WebViewClientWithRequestEvent() {
                // Request events are ignored; only page completion matters on this screen.
                override fun onChangeRequestEvent(requestEvent: RequestEvent) {
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // Null when the finished URL has no account_uuid parameter, which makes every
                    // comparison below false.
                    val accountId = Uri.parse(url).getQueryParameter("account_uuid")
                    // The page counts as loaded only when it belongs to the currently selected account
                    val isSelectedAccount = when (val selectedAccount = sharedVm.selectedAccount.value) {
                        is AccountsPagerAdapter.Item.FilledAccountModel -> {
                            accountId == selectedAccount.model.id
                        }

                        is AccountsPagerAdapter.Item.FilledAccountWalletModel -> {
                            accountId == selectedAccount.model.id
                        }

                        else -> false
                    }

                    // A late page from an earlier selection leaves the skeleton up: if
                    // account_uuid=A finishes after B was selected, the state does not change, and
                    // only B's page switches it.
                    if(isSelectedAccount) {
                        changeViewState(ViewState.MainViewState)
                    }
                }
            }
        }
        // Writes the session cookies while the UI is prepared, in addition to the rewrite before
        // each load in prepareWebView.
        setupWebView()
    }

    private fun setupWebView() {
        // Cookies are set for the host of Utils.host; if that string has no host part, the block
        // is skipped and no cookies are written.
        val webHost = Uri.parse(url).host
        webHost?.let {
            // Two separate setCookie calls are made because each call sets one name=value pair.
            CookieManager.getInstance()
                .setCookie(
                    webHost,
                    "access_token=${preferenceStorage.userSession.accessToken}"
                )

            CookieManager.getInstance()
                .setCookie(
                    webHost,
                    "refresh_token=${preferenceStorage.userSession.refreshToken}"
                )
        }
    }

    override fun onPause() {
        super.onPause()
        // Passes cookie handling to Utils.flushCookies each time the fragment pauses.
        Utils.flushCookies()
    }

}
