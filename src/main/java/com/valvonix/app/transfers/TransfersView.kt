/*
 * Shows a transfers web page in a WebView for either a wallet or an account passed through
 * navigation arguments. On view creation it sets the title, wires the back arrow and calls
 * setupWebView. setupWebView configures the WebView, writes session cookies for the shared host,
 * reports State.Loading and loads the chosen link with bearer and client-type headers. The
 * page-finished callback reports State.Loaded through the same handleState that vm.state is
 * observed with. The system back press and the back arrow both navigate back and then publish
 * PaymentStatus.CANCELLED on returnResultManager.paymentSubject.
 */
package com.valvonix.app.transfers

import android.annotation.SuppressLint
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
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransfersView : BaseFragment(R.layout.view_transfers) {
    private val args by navArgs<TransfersViewArgs>()
    override val vm: TransfersVM by viewModel()
    private val preferenceStorage by inject<PreferenceStorage>()
    private val returnResultManager by inject<ReturnResultManager>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    back()
                    returnResultManager.paymentSubject.onNext(PaymentStatus.CANCELLED)
                }
            }
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state, ::handleState)
        requireView().findViewById<AppCompatTextView>(R.id.tvTitle)
            .setText(getString(R.string.transfers))
        requireView().findViewById<ImageView>(R.id.ivBack)
            .setOnClickListener {
                back()
                returnResultManager.paymentSubject.onNext(PaymentStatus.CANCELLED)
            }

        val webView: WebView = requireView().findViewById(R.id.webView)
        setupWebView(webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(wvDemo: WebView) {
        wvDemo.enableCookies()
        wvDemo.settings.supportZoom = false
        wvDemo.settings.displayZoomControls = false
        wvDemo.settings.javaScriptEnabled = true
        wvDemo.settings.useWideViewPort = false
        wvDemo.settings.loadWithOverviewMode = false
        wvDemo.settings.domStorageEnabled = true

        wvDemo.webChromeClient = object : WebChromeClient() {}
        wvDemo.webViewClient = object : WebViewClient() {
            // This can fire for each page that finishes, so Loaded may be reported more than once
            // per screen.
            override fun onPageFinished(view: WebView?, url: String?) {
                handleState(State.Loaded)
            }
        }
        // All three cookies are set on Utils.host. The token values are read from the stored
        // session when this runs, so a token that changes later is not sent again until
        // setupWebView runs again.
        val cookieManager: CookieManager = CookieManager.getInstance()
        val host = com.valvonix.util.utils.Utils.host
        cookieManager.setCookie(
            host,
            "access_token=${preferenceStorage.userSession.accessToken}"
        )
        cookieManager.setCookie(
            host,
            "refresh_token=${preferenceStorage.userSession.refreshToken}"
        )
        cookieManager.setCookie(host, "mobile_app=empty")
        // Loading is reported before loadUrl, so the Loaded sent from onPageFinished comes after
        // it.
        handleState(State.Loading)
        // walletId takes precedence: with walletId "w1" and accountId "a1" both set, only the
        // wallet link is built. accountId is used only when walletId is null.
        val data = args.walletId?.let {
            Utils.getTransfersWalletLink(
                it,
                preferenceStorage.local.language
            ).toString()
        } ?: args.accountId?.let {
            Utils.getTransfersLink(
                it,
                preferenceStorage.local.language
            ).toString()
        }
        wvDemo.loadUrl(
            data,
            mapOf(
                "Authorization" to "Bearer ${preferenceStorage.userSession.accessToken}",
                "X-Client-Type" to "mobileapp"
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Flushes cookies each time the screen pauses.
        Utils.flushCookies()
    }
}
