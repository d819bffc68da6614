/*
 * Shows the withdrawal verification web page inside the toolbar stub layout. A task posted from
 * onViewCreated replaces the container's content with the verification layout, sets the title,
 * reports Loading and configures the web view. The web view's page-finished callback then reports
 * Loaded. handleState also receives the states observed from the view model.
 */
package com.valvonix.app.withdrawalVerify

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.valvonix.resource.BuildConfig
import com.valvonix.R
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import im.delight.android.webview.AdvancedWebView
import org.koin.androidx.viewmodel.ext.android.viewModel

class WithdrawalVerificationView : BaseFragment(R.layout.layout_stub_toolbar) {

    companion object {
        /**
         * The build flavor picks which of these two addresses the web view loads.
         */
        private const val VERIFY_URL_PROD = "https://webview.prod.broker.example/trader/verifications"
        private const val VERIFY_URL_STAGE = "https://office.test.broker.example/trader/verifications"
    }

    override val vm: WithdrawalVerificationVM by viewModel()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state) { handleState(it) }

        // Handler() binds to this thread's looper, so the setup below runs on a later pass of the
        // main thread rather than inside onViewCreated.
        val handler = Handler()
        handler.post {
            val container = requireView().findViewById<FrameLayout>(R.id.flContainer)!!
            val cv: View = layoutInflater.inflate(R.layout.view_withdrawal_verification, null)
            // Clears the stub's existing children so that only the inflated verification layout
            // remains.
            container.removeAllViews()
            container.addView(cv)
            val textView = requireView().findViewById<AppCompatTextView>(R.id.tvTitle)!!
            textView.setText(R.string.verify_withdrawal)
            handleState(State.Loading)
            requireView().findViewById<View>(R.id.webView)!!.apply {
                // Keeps the other three paddings and sets the bottom padding to 20 pixels.
                setPadding(paddingLeft, paddingTop, paddingRight, 20)
            }
            val webView: AdvancedWebView = requireView().findViewById(R.id.webView)!!
            with(webView) {
                settings.setSupportZoom(false)
                settings.displayZoomControls = false
                settings.javaScriptEnabled = true
                settings.useWideViewPort = false
                settings.loadWithOverviewMode = false
                settings.domStorageEnabled = true
                webChromeClient = object : WebChromeClient() {
                }
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        // This can run more than once, for example after redirects or in-page
                        // navigations, so Loaded may be reported repeatedly.
                        handleState(State.Loaded)
                    }
                }
                val env = BuildConfig.FLAVOR
                // Only the "staging" flavor gets the test address; every other flavor name loads
                // the production one.
                val verifyUrl = when (env) {
                    "staging" -> VERIFY_URL_STAGE
                    else -> VERIFY_URL_PROD
                }
                loadUrl(verifyUrl)
            }

            // Back returns to the previous destination on the navigation stack.
            requireView().findViewById<ImageView>(R.id.ivBack)!!.setOnClickListener {
                navController.popBackStack()
            }
        }
    }
}
