/*
 * Shows a demo trading page in a WebView inside a fragment that has its own back handling.
 * onViewCreated reports a trade event to the view model and wires the back icon. It then
 * configures the WebView and loads a URL built from the view model's demo URL and the stored
 * language. The WebView client's loading state drives both the page's visibility and the shared
 * handleState; any error hides the page and reports a network connection failure. Cookies are
 * enabled at setup and flushed on every pause.
 */
package com.valvonix.app.demo

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import com.valvonix.R
import com.valvonix.ext.enableCookies
import com.valvonix.unclassifiedcommonmodels.AppFailure
import com.valvonix.unclassifiedcommonmodels.BaseFragment
import com.valvonix.unclassifiedcommonmodels.State
import com.valvonix.unclassifiedcommonmodels.TabListener
import com.valvonix.util.utils.Utils
import com.valvonix.util.webView.WebViewClientWithStatus
import kotlinx.android.synthetic.main.view_demo_trading_view.*
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class DemoTradingView : BaseFragment(R.layout.view_demo_trading_view) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // along with the fragment. When navigateBack would do nothing, the press is passed on to the
        // next handler in the dispatcher.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                // The condition matches navigateBack, so when it holds, the press selects the home
                // tab.
                override fun handleOnBackPressed() {
                    if (activity is TabListener && navController.graph.id == R.id.demo_trading) {
                        navigateBack()
                    } else {
                        // The callback is disabled before the press is re-dispatched, so this
                        // callback does not catch the same press again and loop. It is then
                        // re-enabled so it handles later presses.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                        isEnabled = true
                    }
                }
            })
    }

    /**
     * The fragment's arguments are passed to the view model as its injection parameter.
     */
    override val vm: DemoVM by lazy { getViewModel(DemoVM::class) { parametersOf(arguments) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(vm.state, ::handleState)
        // This is called with false each time the view is created, before the page starts loading.
        vm.onTradeEvent(false)
        tvTitle.text = getString(R.string.demo_trading)
        ivBack.setOnClickListener { navigateBack() }
        setupWebView(aWebView)
    }

    private fun setupWebView(wvDemo: WebView) {
        wvDemo.enableCookies()
        wvDemo.settings.apply {
            setSupportZoom(false)
            displayZoomControls = false
            javaScriptEnabled = true
            useWideViewPort = false
            loadWithOverviewMode = false
            domStorageEnabled = true
        }
        wvDemo.webChromeClient = object : WebChromeClient() {}
        wvDemo.webViewClient = object : WebViewClientWithStatus() {

            // aWebView is read through the synthetic view accessor, and the safe calls skip the
            // update when it is null.
            override fun onChaneStateLoading(state: State) {
                if (state is State.Error) {
                    aWebView?.visibility = View.INVISIBLE
                    setHandleStateErr()
                } else {
                    aWebView?.visibility = View.VISIBLE
                    handleState(state)
                }
            }
        }
        // The first load starts only after both clients are set, so the status client receives its
        // loading callbacks.
        loadData()
    }

    /**
     * The base loadData runs first. The URL is rebuilt on every call, so a changed stored language
     * takes effect on the next load.
     */
    override fun loadData() {
        super.loadData()
        aWebView?.loadUrl(
            Utils.prepareUrlDemo(vm.demoUrl, vm.preferenceStorage.local.language)
        )
    }

    private fun setHandleStateErr() {
        handleState(State.Error(AppFailure.NetworkConnection))
    }

    override fun onPause() {
        super.onPause()
        // This runs on every pause and pairs with the enableCookies call in setupWebView.
        Utils.flushCookies()
    }

    private fun navigateBack() {
        // Back only works when the host is a TabListener and the current graph is demo_trading.
        // Otherwise nothing happens here.
        if (activity is TabListener && navController.graph.id == R.id.demo_trading) {
            (activity as TabListener).selectHomeTab()
        }
    }
}
