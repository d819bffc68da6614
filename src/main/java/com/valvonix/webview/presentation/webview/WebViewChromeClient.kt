/*
 * Chrome client for a Compose-hosted web view that handles three page requests: opening new
 * windows, showing full-screen custom views, and choosing files. New windows get a child WebView
 * attached to the main view, and every navigation in that child is sent out as an external view
 * intent. Full-screen video is attached to the activity's decor view, and the previous system UI
 * flags are saved so that hiding can restore them. File choosing stores the page's callback in
 * shared Compose state and then starts an activity-result launcher for images.
 */
package com.valvonix.webview.presentation.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.valvonix.webview.presentation.base.SentryConsoleWebChromeClient
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import java.lang.ref.WeakReference

/**
 * Activities are held only through weak references, so every step that needs one is skipped once
 * the activity has been collected.
 */
class WebViewChromeClient(
    activity: Activity,
    private val activityRef: WeakReference<Activity>,
    private val viewContext: Context,
    private val webView: ValvonixWebView?,
    private val fileChooserCallback: MutableState<ValueCallback<Array<Uri>>?>,
    private val fileChooserLauncher: ManagedActivityResultLauncher<String, Uri?>,
) : SentryConsoleWebChromeClient() {
    private val ownActivityRef = WeakReference(activity)

    /**
     * Non-null only while a full-screen view is attached to the decor view; onShowCustomView uses
     * it to detect a second show request.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * System UI flags saved on show and written back on hide; until the first show it is 0.
     */
    private var originalSystemUiVisibility = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        val newWebView = WebView(viewContext)
        // The popup is nested inside the main web view, so it lives and dies with it.
        webView?.addView(newWebView)
        val transport = resultMsg?.obj as WebView.WebViewTransport
        // The transport carries the new WebView back to the page that asked for the window; it
        // must be set before the message is sent at the end.
        transport.webView = newWebView
        newWebView.settings.apply {
            loadWithOverviewMode = false
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            useWideViewPort = false
            domStorageEnabled = true
        }

        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean {
                val intent = Intent(Intent.ACTION_VIEW, request?.url)
                try {
                    activityRef.get()?.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link; the navigation is dropped.
                }
                // Returning true for every request means the popup never loads a page itself; it
                // only forwards links out. A null request URL gives an intent with no data.
                return true
            }
        }
        // Sends the transport back to WebView, which then starts loading the new window's content
        // into newWebView.
        resultMsg?.sendToTarget()
        return true
    }

    override fun onShowCustomView(view: View?, viewCallback: CustomViewCallback?) {
        // A second show request while a view is already full screen hides the current one and does
        // not show the new view.
        if (customView != null) {
            onHideCustomView()
            return
        }
        customView = view
        activityRef.get()?.let {
            originalSystemUiVisibility = it.window.decorView.systemUiVisibility
            // Sensor orientation lets full-screen video rotate; onHideCustomView sets portrait
            // afterwards.
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            customViewCallback = viewCallback
            (it.window.decorView as ViewGroup).addView(
                customView, ViewGroup.LayoutParams(-1, -1)
            )
            // Immersive flags hide the status and navigation bars while the layout keeps its size.
            it.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

    override fun onHideCustomView() {
        activityRef.get()?.let {
            (it.window.decorView as ViewGroup).removeView(customView)
            customView = null
            it.window.decorView.systemUiVisibility = originalSystemUiVisibility
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The callback is called even when the activity is gone, so WebView always learns that the
        // custom view has ended.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }


    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // The callback is placed in shared state so that the code receiving the launcher's result
        // can pass the chosen Uri back to the page.
        fileChooserCallback.value = filePathCallback
        // Only images are offered, whatever fileChooserParams asks for.
        fileChooserLauncher.launch("image/*")
        // True tells WebView that the app now owns filePathCallback and will answer it.
        return true
    }
}
