/*
 * Shows the operations history of the account selected in the parent fragment inside a WebView.
 * Each time the shared selection changes, the screen shows its loading state and builds a
 * language-specific link for an account or a wallet. It writes the access and refresh tokens as
 * cookies for the host, then loads the link with a bearer header. When a page finishes, its
 * account_uuid is compared with the current selection, and only a match switches the state to
 * Loaded. Cookies are flushed when the fragment pauses.
 */
package com.valvonix.app.accountscontainer.operationshistory

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelStoreOwner
import com.valvonix.R
import com.valvonix.app.accountscontainer.SelectedAccountVM
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.ext.enableCookies
import com.valvonix.ui.adapters.AccountsPagerAdapter
import com.valvonix.ui.views.NestedScrollWebView
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.utils.Utils
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OperationsHistoryView : BaseFragment(R.layout.view_operations_history) {

    override val vm: OperationsHistoryVM by viewModel()

    /**
     * Shared with the parent fragment's view model store, so the pager and this page see the same
     * selected account.
     */
    private val sharedVm: SelectedAccountVM by sharedViewModel(from = { parentFragment as ViewModelStoreOwner })

    private val preferenceStorage: PreferenceStorage by inject()

    /**
     * Base host used only to resolve the cookie domain in setupWebView.
     */
    private val url: String = Utils.host

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state, ::handleState)
        sharedVm.selectedAccount.observe(viewLifecycleOwner) {
            // Shows loading before the page is known, so a stale page is not presented as loaded.
            handleState(State.Loading)
            val url = when (it) {
                is AccountsPagerAdapter.Item.FilledAccountModel -> {
                    Utils.getOperationsHistoryLink(it.model.id, preferenceStorage.local.language).toString()
                }
                is AccountsPagerAdapter.Item.FilledAccountWalletModel -> {
                    Utils.getOperationsWalletHistoryLink(it.model.id, preferenceStorage.local.language).toString()
                }
                else -> {
                    // Any other item kind yields no link, so nothing loads and the loading state
                    // remains.
                    null
                }
            }
            url?.let { prepareWebView(it) }
        }
    }

    private fun prepareWebView(url: String) {
        // Refreshes the token cookies right before each load, so the page gets the current session
        // tokens.
        runBlocking { setupWebView() }
        // The token is also sent as headers on this first request, alongside the cookies.
        view?.findViewById<NestedScrollWebView>(R.id.webView)!!
            .loadUrl(url, mapOf("Authorization" to "Bearer ${preferenceStorage.userSession.accessToken}", "X-Client-Type" to "mobileapp"))
    }

    override fun prepareUi(view: View, savedInstanceState: Bundle?) {
        super.prepareUi(view, savedInstanceState)
        with(view.findViewById<NestedScrollWebView>(R.id.webView)) {
            enableCookies()
            settings.supportZoom = false
            settings.displayZoomControls = false
            settings.javaScriptEnabled = true
            settings.useWideViewPort = false
            settings.loadWithOverviewMode = false
            settings.domStorageEnabled = true
            webChromeClient = object : WebChromeClient() {
            }
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Taking an example, if the finished URL carries account_uuid=abc and the
                    // selected model id is abc, the page counts as finished; a missing parameter
                    // gives null, which matches no id.
                    val id = Uri.parse(url).getQueryParameter("account_uuid")
                    with(sharedVm.selectedAccount.value) {
                        val finished = when (this) {
                            is AccountsPagerAdapter.Item.FilledAccountModel -> {
                                id == model.id
                            }
                            is AccountsPagerAdapter.Item.FilledAccountWalletModel -> {
                                id == model.id
                            }
                            else -> {
                                false
                            }
                        }
                        // Pages from an earlier selection, or redirects without the matching
                        // parameter, leave the loading state in place.
                        if (finished) {
                            handleState(State.Loaded)
                        }
                    }
                }
            }
            // Sets the cookies as soon as the WebView is configured, before any selection arrives.
            setupWebView()
        }
    }

    private fun setupWebView() {
        // If the host cannot be parsed, no cookies are set.
        val host = Uri.parse(url).host
        host?.run {
            CookieManager.getInstance().setCookie(this, "access_token=${preferenceStorage.userSession.accessToken}")
            CookieManager.getInstance().setCookie(this, "refresh_token=${preferenceStorage.userSession.refreshToken}")
        }
    }

    override fun onPause() {
        super.onPause()
        // Writes the in-memory cookies to storage when the screen goes to the background.
        Utils.flushCookies()
    }

}
