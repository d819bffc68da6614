/*
 * Hosts a deposit web page in an in-app WebView and turns the page's navigations into screen
 * actions. DepositScreen creates one DepositScreenVM, collects its UI state, and adds the WebView
 * only once that state holds a non-blank URL. createWebView configures the view, and
 * loadWebViewUrl loads the state URL only on the first update. The WebView client checks each
 * navigated URL: a history path closes the screen, a last path segment of success or fail reports
 * the result to the view model, cancel unwinds history, and two payment paths go to outside apps.
 * File inputs are served by a GetContent launcher whose pending callback sits in shared state
 * until the result arrives, and the view in shared state is destroyed when the composable leaves
 * composition.
 */
package com.valvonix.feature.account.presentation.deposit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.valvonix.core.unclassifiedcommonmodels.RequestEvent
import com.valvonix.feature.account.R
import com.valvonix.feature.account.presentation.transfers.DepositUiState
import com.valvonix.feature.common.core.ext.tryOpenLink
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.webview.presentation.base.SentryConsoleWebChromeClient
import com.valvonix.webview.presentation.base.WebViewClientWithRequestEvent
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import org.jetbrains.anko.browse
import timber.log.Timber

@Composable
fun DepositScreen(
    depositAndVerificationIdentityUrl: String?,
    appLaunch: String?,
    isFirstMainScreen: String?
) {
    val activity = LocalActivity.current
    val scope = rememberCoroutineScope()
    // remember has no keys, so the view model is built once with the first arguments, and later
    // changes to the parameters never reach it.
    val viewModel = remember {
        DepositScreenVM(
            scope,
            depositAndVerificationIdentityUrl,
            appLaunch,
            isFirstMainScreen
        )
    }
    // Stays null until loadWebViewUrl stores the view on its first load, so dispose and the
    // history branch can destroy only a view that has loaded.
    val valvonixWebView = remember { mutableStateOf<ValvonixWebView?>(null) }

    val depositUiState = viewModel.uiState.collectAsState().value
    val systemUiController = rememberSystemUiController()

    // Runs on every recomposition and paints both system bars with the background colour and dark
    // icons.
    systemUiController.setSystemBarsColor(
        color = AppThemeParam.colors.backgroundPrimary,
        darkIcons = true
    )

    // The Unit key runs this once. Clearing the reference after destroy keeps later code from
    // touching a destroyed view.
    DisposableEffect(Unit) {
        onDispose {
            valvonixWebView.value?.destroy()
            valvonixWebView.value = null
        }
    }

    // Holds the page's file-input callback between onShowFileChooser and the launcher result.
    val fileChooserCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }

    // A null uri (picker dismissed) is answered with an empty array, so the page's file input is
    // answered either way.
    val contentLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent()) { uri ->
            fileChooserCallback.value?.onReceiveValue(if (uri != null) arrayOf(uri) else arrayOf())
            // Cleared so a later result cannot reach a callback that was already answered.
            fileChooserCallback.value = null
        }

    // null means no result yet, true is success and false is failure.
    val paymentResult = viewModel.paymentResult.collectAsState(initial = null).value

    // Keyed on the result, so the error shows once per change to false; null and true do nothing
    // here.
    LaunchedEffect(paymentResult) {
        if (paymentResult == false) {
            viewModel.showPaymentError()
        }
    }

    Scaffold(
        modifier = Modifier.imePadding(),
        containerColor = AppThemeParam.colors.backgroundPrimary,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            NavBar(
                NavBarIconState.Arrow({ navigateBack(viewModel) }),
                NavBarTitleState.Texts(stringResource(R.string.deposit))
            )
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                val url = depositUiState.url
                // With a blank URL no WebView is composed; it appears on the recomposition after
                // the state supplies a URL.
                if (url.isNotBlank()) {
                    // factory builds the view once per AndroidView instance, and update runs on
                    // each recomposition with the current state.
                    AndroidView(
                        modifier = Modifier
                            .fillMaxSize(),
                        factory = { context ->
                            val webView =
                                createWebView(
                                    activity,
                                    context,
                                    viewModel,
                                    valvonixWebView,
                                    fileChooserCallback,
                                    contentLauncher
                                )
                            webView
                        },
                        update = { webView ->
                            loadWebViewUrl(
                                valvonixWebView,
                                depositUiState,
                                webView
                            )
                        },
                    )
                }
            }
        }
    }

}

private fun navigateBack(viewModel: DepositScreenVM) {
    viewModel.back()
}

@SuppressLint("SetJavaScriptEnabled")
private fun createWebView(
    activity: Activity?,
    context: Context,
    viewModel: DepositScreenVM,
    valvonixWebView: MutableState<ValvonixWebView?>,
    fileChooserCallback: MutableState<ValueCallback<Array<Uri>>?>,
    contentLauncher: ManagedActivityResultLauncher<String, Uri?>
): ValvonixWebView {
    val webView = ValvonixWebView(context)
    // A weak reference keeps the view's callbacks from holding the Activity alive. Every use goes
    // through get(), so nothing happens once the Activity is gone.
    val activityRef = WeakReference<Activity?>(activity)
    webView.apply {
        settings.apply {
            setSupportZoom(false)
            setDisplayZoomControls(false)
            javaScriptEnabled = true
            useWideViewPort = false
            loadWithOverviewMode = false
            allowFileAccess = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // With automatic window opening and multiple windows enabled, window.open calls reach
            // onCreateWindow below instead of loading in place.
            setSupportMultipleWindows(true)
        }
        // Every download goes through saveDataUrlImage, which acts only on data: URLs.
        setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            saveDataUrlImage(
                viewModel,
                context,
                webView,
                activityRef,
                url,
                userAgent,
                contentDisposition,
                mimeType,
                contentLength
            )
        }
        setWebChromeClient(object : SentryConsoleWebChromeClient() {
            // Builds a child WebView inside the main one and hands it to the page through the
            // transport in resultMsg. sendToTarget then completes the handshake, and returning
            // true tells WebView that a window was created.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                val newWebView = WebView(context)
                webView.addView(newWebView)
                val transport = resultMsg?.obj as WebView.WebViewTransport
                transport.webView = newWebView

                newWebView.settings.apply {
                    loadWithOverviewMode = false
                    javaScriptEnabled = true
                    javaScriptCanOpenWindowsAutomatically = true
                    setSupportMultipleWindows(true)
                    useWideViewPort = false
                    domStorageEnabled = true
                }
                // Links opened from a popup window are handed to an external app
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
                        // true stops the popup from loading the link itself, even when no app
                        // takes it or the Activity is gone.
                        return true
                    }
                }
                resultMsg?.sendToTarget()
                return true
            }

            // Only images are offered, whatever fileChooserParams asks for. Returning true commits
            // to answering the callback, which contentLauncher's result does.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                fileChooserCallback.value = filePathCallback
                contentLauncher.launch("image/*")
                return true
            }
        })
        webViewClient =
            object : WebViewClientWithRequestEvent("DepositScreen") {

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    println(url)
                    val path = try {
                        URL(url).path
                    } catch (_: MalformedURLException) {
                        null
                    }
                    // A trailing slash, as in /pay/success/, gives an empty last segment, which is
                    // treated like any other non-result path.
                    val staticString = path?.split("/")?.last()
                    return if (url != null && url.contains("trader/operations_history")) {
                        // true stops the WebView from loading the history page while the screen
                        // closes.
                        valvonixWebView.value?.destroy()
                        viewModel.back()
                        true
                    } else if (staticString != "success" && staticString != "fail") {
                        when (staticString) {
                            "cancel" -> {
                                // Unwind the whole history of the payment page
                                while (webView.canGoBack()) {
                                    webView.goBack()
                                }
                                // After unwinding, false still lets the cancel URL load in the
                                // view.
                                return false
                            }

                            else -> {
                                when {
                                    url != null && url.contains("//grow-payments.com/payment/") -> {
                                        // Returns false, so the WebView also loads this URL in
                                        // place after tryOpenLink is called.
                                        activityRef.get()?.tryOpenLink(url)
                                        false
                                    }

                                    url != null && url.contains("//exchangemoney.club/payment/") -> {
                                        // Anko's browse starts an ACTION_VIEW intent for the URL.
                                        // true keeps the WebView from loading it too.
                                        activityRef.get()?.browse(url)
                                        true
                                    }

                                    else -> false
                                }
                            }
                        }
                    } else {
                        // The cashier reports the outcome: Home shows success, this screen the error.
                        viewModel.setPaymentResult(staticString == "success")
                        false
                    }
                }


                // Request events are ignored on this screen.
                override fun onChangeRequestEvent(requestEvent: RequestEvent) {

                }
            }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
    }
    return webView
}

/**
 * Splits a data URL at its comma and decodes the second piece as base64. For example,
 * data:image/png;base64,AAAA yields AAAA. The file is always named file.png, whatever mimeType
 * says. No comma, bad base64 or a null uri each throws, and the catch prints the trace and skips
 * the snackbar.
 */
private fun saveDataUrlImage(
    viewModel: DepositScreenVM,
    context: Context,
    webView: ValvonixWebView,
    activityRef: WeakReference<Activity?>,
    url: String,
    userAgent: String?,
    contentDisposition: String?,
    mimeType: String?,
    contentLength: Long
) {
    if (!url.startsWith("data:")) {
        return
    }

    try {
        // dropLastWhile drops trailing empty pieces, so data:x, leaves one element and the [1]
        // read throws, which the catch handles.
        val base64Data = url.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val imageBytes = Base64.decode(base64Data[1], Base64.DEFAULT)
        val filename = "file.png"

        val uri = viewModel.saveImageToGallery(context, imageBytes, filename)
            ?: throw Exception("Uri is null")
        // Anchored to the WebView. The action opens the saved image through the weak Activity
        // reference.
        Snackbar.make(webView, context.getString(R.string.file_saved), Snackbar.LENGTH_LONG)
            .setAction(context.getString(R.string.open_file)) {
                openSavedImage(activityRef, uri, it)
            }.show()
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
}

private fun openSavedImage(activityRef: WeakReference<Activity?>, uri: Uri, view: View) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, "image/*")
    // The read grant lets the viewer app open the content uri. If the Activity is gone, nothing
    // starts.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activityRef.get()?.startActivity(intent)
}

/**
 * Stores the view in shared state and loads the state URL only while the view has no URL, so later
 * state changes never reload an already loaded page.
 */
private fun loadWebViewUrl(
    valvonixWebView: MutableState<ValvonixWebView?>,
    depositUiState: DepositUiState,
    webView: ValvonixWebView
) {
    if (webView.url == null) {
        valvonixWebView.value = webView
        Timber.d("WebView url = ${depositUiState.url}")
        webView.loadUrlNew(depositUiState.url)
    }
}
