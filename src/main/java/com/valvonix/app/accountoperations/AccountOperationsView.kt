/*
 * Shows an authenticated web page for an account or wallet deposit and reports the outcome through
 * the payment subject of the shared ReturnResultManager. When the view is created, the link is
 * chosen from the navigation arguments, the WebView is configured, the session cookies are set and
 * the page is loaded with bearer headers. Navigation inside the page is watched: known result URLs
 * pop the screen and emit SUCCESS or FAILED, while back actions emit CANCELLED. Cookies are
 * flushed each time the screen pauses.
 */
package com.valvonix.app.accountoperations

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.data.PaymentStatus
import com.valvonix.data.ReturnResultManager
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.ext.enableCookies
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.utils.Utils
import java.net.MalformedURLException
import java.net.URL
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountOperationsView : BaseFragment(R.layout.view_account_operations) {

    override val vm: AccountOperationsVM by viewModel()
    private val preferenceStorage: PreferenceStorage by inject()
    private val returnResultManager: ReturnResultManager by inject()
    private val args: AccountOperationsViewArgs by navArgs()

    /**
     * Written in onViewCreated before setupWebView runs, and read in updateTokenWebView; stays
     * null when neither argument is set.
     */
    @Volatile
    private var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so a system back press pops the
        // screen and reports CANCELLED only while the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                back()
                returnResultManager.paymentSubject.onNext(PaymentStatus.CANCELLED)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wallet id takes precedence, so if both ids are given the wallet link is used; if
        // neither is, url stays null and no page is loaded.
        url = args.accountWalletId?.let {
            Utils.getAccountsWalletLink(it, preferenceStorage.local.language).toString()
        } ?: args.accountId?.let {
            Utils.getAccountsLink(it, preferenceStorage.local.language).toString()
        }

        vm.state.observe { handleState(it) }
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.deposit)
        requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            back()
            returnResultManager.paymentSubject.onNext(PaymentStatus.CANCELLED)
        }
        setupWebView(requireView().findViewById(R.id.webView))
    }

    private fun setupWebView(wvDemo: WebView) {
        wvDemo.enableCookies()

        wvDemo.settings.apply {
            setSupportZoom(false)
            displayZoomControls = false
            javaScriptEnabled = true
            useWideViewPort = false
            loadWithOverviewMode = false
        }
        wvDemo.webChromeClient = object : WebChromeClient() {

        }
        wvDemo.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Any in-page navigation first clears the loading state.
                handleState(State.Loaded)
                var st: String? = null
                try {
                    // The last path segment decides the result, e.g. a path of /pay/success gives
                    // "success"; a malformed URL leaves st null, so only the full-URL checks below
                    // can match.
                    val path = URL(url).path
                    st = path.split("/").last()
                } catch (ex: MalformedURLException) {
                    // not a valid URL: no last path segment
                }
                when {
                    // This is checked before the segment rules, so an operations history URL
                    // counts as SUCCESS whatever its last segment is.
                    url?.contains("trader/operations_history") == true -> {
                        back()
                        returnResultManager.paymentSubject.onNext(PaymentStatus.SUCCESS)
                        return true
                    }
                    st == "success" ->  {
                        back()
                        returnResultManager.paymentSubject.onNext(PaymentStatus.SUCCESS)
                        return true
                    }
                    st == "fail" ->  {
                        back()
                        returnResultManager.paymentSubject.onNext(PaymentStatus.FAILED)
                        return true
                    }
                    // The two document links open in-app screens, but this branch falls through to
                    // return false, so the WebView still loads the link itself.
                    url == "https://static.broker.example/docs/client-agreement.pdf" ->
                        navController.navigate(R.id.agreementView)
                    url == "https://static.broker.example/docs/reglaments_dec_2016/non-trade.pdf" ->
                        navController.navigate(R.id.privacyPolicy)
                }
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                handleState(State.Loaded)
            }
        }
        updateTokenWebView(wvDemo)
    }

    private fun updateTokenWebView(wvDemo: WebView) {
        val host = Utils.host
        // Cookies are set on the shared CookieManager for Utils.host before loadUrl, so the first
        // request already carries the session tokens.
        CookieManager.getInstance().setCookie(host, "access_token=" + preferenceStorage.userSession.accessToken)
        CookieManager.getInstance().setCookie(host, "refresh_token=" + preferenceStorage.userSession.refreshToken)
        CookieManager.getInstance().setCookie(host, "mobile_app=empty")

        // The loading state stays until onPageFinished or a URL override reports Loaded.
        handleState(State.Loading)
        url?.let {
            wvDemo.loadUrl(it, mapOf(
                "Authorization" to "Bearer ${preferenceStorage.userSession.accessToken}",
                "X-Client-Type" to "mobileapp"
            ))
        }
    }

    override fun onPause() {
        super.onPause()
        Utils.flushCookies()
    }
}
