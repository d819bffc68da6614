/*
 * Shows the withdrawal page in a WebView under a nav bar and reports finished withdrawals to
 * WithdrawalScreenVM. WithdrawalScreen builds the view model from a coroutine scope and the
 * partner and module codes, then hands it to WithdrawalContent, which reads uiState and creates
 * the WebView only once a URL is present. A success is reported in two ways: navigation to an
 * operations-history page passes true, and the page's JavaScript call to withdrawalSuccess passes
 * false. Popup windows open in a child WebView whose navigations are handed to other apps. The
 * WebView is kept in remembered state so it can be destroyed when the content leaves composition.
 */
package com.valvonix.feature.account.presentation.withdrawal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.webview.presentation.base.SentryConsoleWebChromeClient
import com.valvonix.webview.presentation.base.WebViewClientWithRequestEvent
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import java.lang.ref.WeakReference
import timber.log.Timber

@Composable
internal fun WithdrawalScreen(
    partnerCode: String?,
    moduleCode: String?,
) {
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the view model is built once; a later change to partnerCode or
    // moduleCode does not rebuild it or its scope.
    val vm = remember {
        WithdrawalScreenVM(
            scope = coroutineScope,
            accountId = partnerCode,
            walletId = moduleCode,
        )
    }
    // The container's back action and the nav bar arrow both call vm.back(), and remember(vm)
    // keeps each lambda stable across recompositions.
    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = remember(vm) { { vm.back() } },
    ) {
        WithdrawalContent(
            viewModel = vm,
            partnerCode = partnerCode,
            moduleCode = moduleCode,
        )
    }
}

@Composable
fun WithdrawalContent(
    viewModel: WithdrawalScreenVM,
    partnerCode: String?,
    moduleCode: String?,
) {
    // This can be null; it is only used inside a WeakReference, so a missing or collected activity
    // makes the popup's startActivity call do nothing.
    val context = LocalActivity.current
    val state = viewModel.uiState.collectAsState().value
    val webViewState = remember { mutableStateOf<ValvonixWebView?>(null) }

    // With Unit as its key the effect runs once; on dispose it destroys the WebView that update
    // stored and drops the reference.
    DisposableEffect(Unit) {
        onDispose {
            webViewState.value?.destroy()
            webViewState.value = null
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .background(AppThemeParam.colors.backgroundPrimary)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow(
                onClick = remember(viewModel) { { viewModel.back() } },
            ),
            titleState = NavBarTitleState.Texts(title = stringResource(R.string.withdrawal)),
        )
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The WebView is built only once the withdrawal URL is known.
            if (state.url.isNotBlank()) {
                // The factory closes over the state value current when it is built, so the file
                // picker callback it uses comes from that state.
                AndroidView(
                    factory = remember(context, state, viewModel, partnerCode, moduleCode) {
                        { viewContext: Context ->
                            ValvonixWebView(viewContext).apply {
                                // JavaScript and DOM storage are on and zoom is off; allowing
                                // multiple windows plus automatic window opening routes
                                // window.open calls to onCreateWindow below.
                                settings.setSupportZoom(false)
                                settings.displayZoomControls = false
                                settings.javaScriptEnabled = true
                                settings.useWideViewPort = false
                                settings.loadWithOverviewMode = false
                                settings.domStorageEnabled = true
                                settings.javaScriptCanOpenWindowsAutomatically = true
                                settings.setSupportMultipleWindows(true)

                                webChromeClient = object : SentryConsoleWebChromeClient() {
                                    // Held weakly so the long-lived chrome client does not keep
                                    // the activity alive.
                                    private val activityRef = WeakReference<Activity?>(context)

                                    override fun onCreateWindow(
                                        view: WebView?,
                                        isDialog: Boolean,
                                        isUserGesture: Boolean,
                                        resultMsg: Message?
                                    ): Boolean {

                                        // WebView extends ViewGroup, so the cast succeeds and the
                                        // popup view is attached as a child of the main WebView.
                                        val webViewNew = WebView(viewContext)
                                        (this@apply as? ViewGroup)?.addView(webViewNew)

                                        (resultMsg?.obj as WebView.WebViewTransport).apply {
                                            // The transport receives the new view first;
                                            // sendToTarget below then tells the engine to load the
                                            // popup's content into it.
                                            webView = webViewNew
                                        }

                                        webViewNew.apply {
                                            settings.loadWithOverviewMode = false
                                            settings.javaScriptEnabled = true
                                            settings.javaScriptCanOpenWindowsAutomatically = true
                                            settings.setSupportMultipleWindows(true)
                                            settings.useWideViewPort = false
                                            settings.domStorageEnabled = true
                                            webViewClient = object : WebViewClient() {
                                                // Every navigation in the popup becomes an
                                                // ACTION_VIEW intent and returns true, so the popup
                                                // itself loads nothing; for example, window.open
                                                // with a link sends that link to an outside app.
                                                override fun shouldOverrideUrlLoading(
                                                    view: WebView?,
                                                    request: WebResourceRequest?
                                                ): Boolean {
                                                    val intent = Intent(
                                                        Intent.ACTION_VIEW,
                                                        request?.url
                                                    )
                                                    activityRef.get()?.startActivity(intent)
                                                    return true
                                                }
                                            }
                                        }

                                        // Must follow the transport assignment, or the engine
                                        // would receive a message with no target view.
                                        resultMsg?.sendToTarget()

                                        return true
                                    }

                                    // Returning true means the page waits for filePathCallback to
                                    // be invoked; if the callback is null it is not forwarded, yet
                                    // true is still returned.
                                    override fun onShowFileChooser(
                                        webView: WebView?,
                                        filePathCallback: ValueCallback<Array<Uri>>?,
                                        fileChooserParams: WebChromeClient.FileChooserParams?
                                    ): Boolean {
                                        filePathCallback?.let(state.onShowFilePicker)
                                        return true
                                    }
                                }

                                // The string passed to the base class labels this client as
                                // belonging to the withdrawal screen.
                                webViewClient = object : WebViewClientWithRequestEvent("WithdrawalScreen") {

                                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                                        super.onPageStarted(view, url, favicon)
                                        // Plain substring checks, so query strings or host do not
                                        // matter; "/trader/new_operations_history" does not
                                        // contain "/trader/operations_history", hence both tests.
                                        if (url?.contains("/trader/new_operations_history") == true ||
                                            url?.contains("/trader/operations_history") == true
                                        ) {
                                            // The partner code is preferred and the module code is
                                            // the fallback; if both are null the view model
                                            // receives null.
                                            viewModel.operationSuccess(true, partnerCode ?: moduleCode)
                                        }
                                    }

                                    // Request events from the base client are deliberately left
                                    // unhandled here.
                                    override fun onChangeRequestEvent(requestEvent: RequestEvent) {}
                                }

                                // Exposes the bridge to page scripts under the name "android", so
                                // the page can call android.withdrawalSuccess().
                                addJavascriptInterface(
                                    UtilsJavascriptWithdrawal(object : JavascriptInterfaceWithdrawal {
                                        override fun withdrawalSuccess() {
                                            // Passes false to distinguish a script-reported
                                            // success from the history-page navigation above, with
                                            // the same code fallback.
                                            viewModel.operationSuccess(false, partnerCode ?: moduleCode)
                                        }
                                    }),
                                    "android"
                                )

                                // Renders the WebView through a hardware layer, and the layout
                                // params make it fill the Box.
                                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxSize(),
                    update = { webView ->
                        if (webView.url == null) {
                            // update runs on every recomposition; the null check lets only calls
                            // before the view reports a URL store it and load, so a later change
                            // to state.url is not loaded into this view.
                            webViewState.value = webView
                            Timber.d("WebView url = ${state.url}")
                            webView.loadUrlNew(state.url)
                        }
                    }
                )
            }
        }
    }
}
