/*
 * Shows a withdrawal web page inside the toolbar stub layout, signed in through session cookies.
 * After the base view is created, a posted task swaps in the withdrawal layout, configures the
 * AdvancedWebView and sets the access and refresh token cookies for the host. It then sets the
 * state to Loading and calls loadData. loadData picks the URL from the navigation arguments. When
 * a page finishes, the state becomes Loaded, and the back button leaves the screen and reports a
 * cancelled payment.
 */
package com.valvonix.app.withdrawal

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import com.valvonix.R
import com.valvonix.data.PaymentStatus
import com.valvonix.data.ReturnResultManager
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.util.utils.Utils
import im.delight.android.webview.AdvancedWebView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WithdrawalView : BaseFragment(R.layout.layout_stub_toolbar) {

    override val vm: WithdrawalVM by viewModel()
    private val args: WithdrawalViewArgs by navArgs()
    private val preferenceStorage: PreferenceStorage by inject()
    private val returnResultManager: ReturnResultManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(vm.state, ::handleState)

        // Runs the setup later on the current thread's looper, after onViewCreated has returned.
        Handler().post {
            val flContainer = this@WithdrawalView.view!!.findViewById<FrameLayout>(R.id.flContainer)
            val newView = layoutInflater.inflate(R.layout.view_withdrawal, null)
            // Clears the stub's content first so the withdrawal layout becomes the container's
            // only child.
            flContainer.removeAllViews()
            flContainer.addView(newView)
            this@WithdrawalView.view!!.findViewById<AppCompatTextView>(R.id.tvTitle)
                .setText(R.string.withdrawal)

            // Keeps the web view's other padding and sets only the bottom padding, to 20 pixels.
            this@WithdrawalView.view!!.findViewById<View>(R.id.webView).setPadding(
                this@WithdrawalView.view!!.findViewById<View>(R.id.webView).paddingLeft,
                this@WithdrawalView.view!!.findViewById<View>(R.id.webView).paddingTop,
                this@WithdrawalView.view!!.findViewById<View>(R.id.webView).paddingRight,
                20
            )

            val webView = this@WithdrawalView.view!!.findViewById<AdvancedWebView>(R.id.webView)
            webView.settings.setSupportZoom(false)
            webView.settings.displayZoomControls = false
            webView.settings.javaScriptEnabled = true
            webView.settings.useWideViewPort = false
            webView.settings.loadWithOverviewMode = false
            webView.settings.domStorageEnabled = true

            webView.webChromeClient = object : WebChromeClient() {}

            // Called for every page that finishes loading, so each navigation inside the web view
            // ends in Loaded.
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    handleState(State.Loaded)
                }
            }

            // The web page picks up the user session from these cookies
            val cookieManager = CookieManager.getInstance()
            cookieManager.setCookie(
                Utils.getHost(),
                "access_token=${preferenceStorage.userSession.accessToken}"
            )
            cookieManager.setCookie(
                Utils.getHost(),
                "refresh_token=${preferenceStorage.userSession.refreshToken}"
            )
            cookieManager.setCookie(Utils.getHost(), "mobile_app=empty")

            handleState(State.Loading)

            // The cookies are set before this call so that the first page request already carries
            // the session.
            loadData()

            this@WithdrawalView.view!!.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                back()
                // Pressing back counts as cancelling, so paymentSubject subscribers receive
                // CANCELLED.
                returnResultManager.paymentSubject.onNext(PaymentStatus.CANCELLED)
            }
        }
    }

    /**
     * Builds the URL with the stored language. A wallet id takes priority over an account id. With
     * neither, link stays null and loadUrl is called with null.
     */
    override fun loadData() {
        var link: String? = null

        args.walletId?.let {
            link = Utils.getWithdrawaWalletlLink(it, preferenceStorage.local.language).toString()
        }

        if (link == null) {
            args.accountId?.let {
                link = Utils.getWithdrawalLink(it, preferenceStorage.local.language).toString()
            }
        }

        view!!.findViewById<AdvancedWebView>(R.id.webView).loadUrl(link)
    }
}
