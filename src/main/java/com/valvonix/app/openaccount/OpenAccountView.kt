/*
 * Shows the open-account web page inside a fragment, signed in with the stored user session. The
 * WebView gets the access and refresh tokens as cookies for Utils.host and the access token as a
 * Bearer header. The state turns to Loaded when a page finishes, and cookies are flushed on pause.
 * Leaving by the system back button or by the back icon reports a cancelled payment through
 * ReturnResultManager.
 */
package com.valvonix.app.openaccount

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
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

class OpenAccountView : BaseFragment(R.layout.view_open_account) {

  override val vm: OpenAccountVM by viewModel()

  private val preferenceStorage: PreferenceStorage by inject()
  private val returnResultManager: ReturnResultManager by inject()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The callback is registered with this fragment as lifecycle owner, so it stops intercepting
    // back once the fragment is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          back()
          // Emitted after back(), so subscribers to paymentSubject learn that the flow ended
          // without completing.
          returnResultManager.paymentSubject.onNext(PaymentStatus.CANCELLED)
        }
      }
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observe(vm.state, ::handleState)
    requireView().findViewById<AppCompatTextView>(R.id.tvTitle).setText(R.string.open_account)
    requireView().findViewById<ImageView>(R.id.ivBack).setOnClickListener {
      back()
      returnResultManager.paymentSubject.onNext(PaymentStatus.CANCELLED)
    }
    setupWebView(requireView().findViewById(R.id.webView))
  }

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
      // Called for each page that finishes loading, so navigation inside the web flow sets Loaded
      // again each time.
      override fun onPageFinished(view: WebView?, url: String?) {
        handleState(State.Loaded)
      }
    }
    val host = Utils.host
    // The cookies are set before loadUrl so that the first request already carries both tokens.
    CookieManager.getInstance().setCookie(host, "access_token=${preferenceStorage.userSession.accessToken}")
    CookieManager.getInstance().setCookie(host, "refresh_token=${preferenceStorage.userSession.refreshToken}")
    // Loading is shown before the request starts, and onPageFinished later switches it to Loaded.
    handleState(State.Loading)
    wvDemo.loadUrl(
      getString(R.string.url2),
      mapOf(
        "Authorization" to "Bearer ${preferenceStorage.userSession.accessToken}",
        "X-Client-Type" to "mobileapp",
      )
    )
  }

  override fun onPause() {
    super.onPause()
    Utils.flushCookies()
  }
}
