/*
 * Lets the article WebView open popup windows and show full-screen video. onCreateWindow builds a
 * child WebView, passes it back through the window message and sends its links to external apps.
 * onShowCustomView and onHideCustomView form a pair: showing saves the UI flags, swaps orientation
 * values, covers the window and goes immersive, and hiding reverses this and notifies the
 * callback.
 */
package com.valvonix.feature.article.presentation.detail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.valvonix.webview.presentation.base.SentryConsoleWebChromeClient

import java.lang.ref.WeakReference

class ArticleDetailChromeClient(
    activity: Activity,
    private val context: Context,
    private val webView: WebView
) : SentryConsoleWebChromeClient() {

    /**
     * Weak, so this client does not keep a finished activity alive; window steps are skipped once
     * it is gone.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Applied when the next custom view is shown. While a view is showing it holds portrait, so
     * hiding restores portrait, and it is then reset to 0, ActivityInfo's landscape value.
     */
    private var originalOrientation: Int = 0
    private var customView: View? = null
    private var originalSystemUiVisibility: Int = 0
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val newWebView =
            WebView(context)
        webView.addView(newWebView)
        // The message carries a WebViewTransport, and filling it before sendToTarget below is what
        // hands the new WebView to the page that opened the window.
        val transport = resultMsg?.obj as WebView.WebViewTransport
        transport.webView = newWebView
        val settings: WebSettings = newWebView.settings
        settings.loadWithOverviewMode = false
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.useWideViewPort = false
        settings.domStorageEnabled = true

        // Popup content never loads in-app: each navigation becomes an ACTION_VIEW intent, and
        // returning true blocks the load.
        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                try {
                    activityRef.get()?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link; the navigation is dropped.
                }
                return true
            }
        }

        resultMsg?.sendToTarget()
        return true
    }

    override fun onHideCustomView() {
        activityRef.get()?.let {
            (it.window.decorView as ViewGroup).removeView(customView)
            customView = null
            it.window.decorView.systemUiVisibility = originalSystemUiVisibility
            it.requestedOrientation = originalOrientation
            originalOrientation = 0
        }
        // Runs even when the activity is gone, so the web content still learns the view was
        // closed.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowCustomView(view: View?, viewCallBack: WebChromeClient.CustomViewCallback?) {
        // A second show while a view is up only hides the current one, and the new view and its
        // callback are not kept.
        if (customView != null) {
            onHideCustomView()
        } else {
            customView = view
            activityRef.get()?.let {
                originalSystemUiVisibility = it.window.decorView.systemUiVisibility
                it.requestedOrientation = originalOrientation
                originalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                customViewCallback = viewCallBack

                (it.window.decorView as ViewGroup).addView(
                    customView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                // Hides the status and navigation bars and lays content behind them.
                // onHideCustomView restores the flags from originalSystemUiVisibility.
                it.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        }
    }
}
