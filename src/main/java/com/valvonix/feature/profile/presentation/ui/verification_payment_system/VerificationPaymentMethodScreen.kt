/*
 * Shows a verification payment-method page in a web view under a nav bar, and sends both the back
 * arrow and system back to the state's back handler. The screen builds its view model with a
 * composition-scoped coroutine scope, collects its UI state and passes it to the content
 * composable. The content creates a configured web view only once the state has a non-blank URL.
 * It forwards file-chooser requests to the state's picker callback and loads the URL a single
 * time. The web view reference lives in shared state so the screen can destroy the view when it
 * leaves composition.
 */
package com.valvonix.feature.profile.presentation.ui.verification_payment_system

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.webview.presentation.base.SentryConsoleWebChromeClient
import com.valvonix.webview.presentation.base.WebViewClientWithRequestEvent
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import timber.log.Timber

@Composable
internal fun VerificationPaymentMethodScreen() {
    // Holds the web view that the content creates, so the dispose effect below can reach it;
    // remember keeps the holder across recompositions.
    val webViewState = remember { mutableStateOf<ValvonixWebView?>(null) }
    val scope = rememberCoroutineScope()
    // Remember keeps one view model for the life of this composition; its scope is cancelled when
    // the screen leaves composition.
    val vm = remember { VerificationPaymentSystemVM(scope) }
    val uiState = vm.uiState.collectAsState()
    val state = uiState.value

    // The Unit key runs this effect once per entry into composition. On dispose the web view is
    // destroyed to release its resources, then the reference is cleared so a destroyed view is not
    // used again.
    DisposableEffect(Unit) {
        onDispose {
            webViewState.value?.destroy()
            webViewState.value = null
        }
    }

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = state.onClickBack
    ) {
        VerificationPaymentSystemContent(state = state, webViewState = webViewState)
    }
}

@Composable
private fun VerificationPaymentSystemContent(
    state: VerificationUiState,
    webViewState: MutableState<ValvonixWebView?>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppThemeParam.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow(onClick = { state.onClickBack() }),
            titleState = NavBarTitleState.Texts(
                title = stringResource(R.string.verification_payment_systems_document_title),
            ),
        )
        // An empty or whitespace-only URL creates no web view; the view appears when a later state
        // brings a non-blank URL.
        if (state.url.isNotBlank()) {
            AndroidView(
                factory = { viewContext ->
                    ValvonixWebView(viewContext).apply {
                        // Zoom is turned off, and wide viewport and overview mode are disabled
                        // below, so the page is not scaled or zoomed by the user.
                        settings.setSupportZoom(false)
                        settings.displayZoomControls = false
                        // JavaScript and DOM storage are enabled so page scripts can run and keep
                        // local storage.
                        settings.javaScriptEnabled = true
                        settings.useWideViewPort = false
                        settings.loadWithOverviewMode = false
                        settings.domStorageEnabled = true

                        webViewClient = object : WebViewClientWithRequestEvent("VerificationPaymentMethodScreen") {
                            // Request events are not handled on this screen
                            override fun onChangeRequestEvent(requestEvent: RequestEvent) {}
                        }
                        webChromeClient = object : SentryConsoleWebChromeClient() {
                            override fun onShowFileChooser(
                                webView: WebView?,
                                filePathCallback: ValueCallback<Array<Uri>>?,
                                fileChooserParams: WebChromeClient.FileChooserParams?
                            ): Boolean {
                                // Returning true tells WebView that the app handles the chooser,
                                // so the passed callback must later receive the chosen URIs or
                                // null.
                                state.onShowFilePicker(filePathCallback)
                                return true
                            }
                        }

                        setLayerType(View.LAYER_TYPE_HARDWARE, null)
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { webView ->
                    // Load only once; later recompositions keep the current page
                    if (webView.url == null) {
                        // The reference is stored only on the first load, so the view tracked for
                        // destruction is the one that loaded. Once loading starts, webView.url is
                        // non-null, so a later state with a different URL does not trigger a
                        // reload.
                        webViewState.value = webView
                        Timber.d("WebView url = ${state.url}")
                        webView.loadUrlNew(state.url)
                    }
                }
            )
        }
    }
}
