/*
 * Renders a live-chat support screen that loads a page URL from Chat2DeskScreenVM into a WebView.
 * The screen container's back handler and the nav bar arrow both call the view model's
 * navigateToBack, and the view model's uiState supplies the URL. The WebView appears only once
 * that URL is non-blank. Link navigations inside the page go to the view model instead of loading
 * in place, and file-input requests go through a GetContent launcher, with a remembered callback
 * carrying the picked Uri back to the page.
 */
package com.valvonix.feature.contactus.presentation.chat_two_desk

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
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
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.feature.contactus.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.webview.presentation.base.SentryConsoleWebChromeClient
import com.valvonix.webview.presentation.base.WebViewClientWithRequestEvent
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import timber.log.Timber

@Composable
fun Chat2DeskScreen() {
    val scope = rememberCoroutineScope()
    // The view model is remembered, so it is built once per composition and bound to the
    // composition's coroutine scope, which is cancelled when the screen leaves.
    val vm = remember { Chat2DeskScreenVM(scope) }

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = {
            vm.navigateToBack()
        },
        content = {
            Chat2DeskContent(vm)
        }
    )
}

@Composable
private fun Chat2DeskContent(vm: Chat2DeskScreenVM) {
    // This holds the WebView so onDispose can reach it. It stays null until the AndroidView update
    // block first runs with a created view.
    val webView = remember { mutableStateOf<ValvonixWebView?>(null) }
    val uiState = vm.uiState.collectAsState().value

    // The Unit key means the effect is set up once. Its dispose step runs only when the content
    // leaves composition, and destroys the WebView there.
    DisposableEffect(Unit) {
        onDispose {
            webView.value?.destroy()
            webView.value = null
        }
    }

    // This links the two halves of a file pick: onShowFileChooser stores the WebView's callback
    // here, and the launcher result reads it.
    val fileChooserCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        // Pass files to WebView; empty array cancels selection.
        fileChooserCallback.value?.onReceiveValue(uri?.let { arrayOf(it) } ?: arrayOf())
        // The callback is cleared after one delivery, so a later result with no pending request
        // calls nothing.
        fileChooserCallback.value = null
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .background(AppThemeParam.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        NavBar(
            iconState = NavBarIconState.Arrow(
                onClick = {
                    vm.navigateToBack()
                }
            ),
            titleState = NavBarTitleState.Texts(
                title = stringResource(R.string.chat_2_desk_live_chat_support)
            )
        )
        // While the URL is blank, the column holds only the nav bar.
        if (uiState.url.isNotBlank()) {
            AndroidView(
                factory = { context ->
                    ValvonixWebView(context).also {
                        with(it.settings) {
                            setSupportZoom(false)
                            displayZoomControls = false
                            javaScriptEnabled = true
                            useWideViewPort = false
                            loadWithOverviewMode = false
                            domStorageEnabled = true
                        }
                        it.webChromeClient = object : SentryConsoleWebChromeClient() {
                            override fun onShowFileChooser(
                                webView: WebView?,
                                filePathCallback: ValueCallback<Array<Uri>>?,
                                fileChooserParams: WebChromeClient.FileChooserParams?
                            ): Boolean {
                                // GetContent takes one MIME string, so a single accept type is
                                // passed as is; no types, only blank ones, or several different
                                // types fall back to any type.
                                val mimeTypes = fileChooserParams?.acceptTypes
                                    ?.filter { it.isNotBlank() }
                                    ?.distinct()
                                    ?.singleOrNull()
                                    ?: "*/*"
                                // The callback must be stored before launch so the result lambda
                                // can find it.
                                fileChooserCallback.value = filePathCallback
                                try {
                                    launcher.launch(mimeTypes)
                                } catch (_: Exception) {
                                }
                                // Returning true tells the WebView the app has taken the chooser
                                // request and will answer through filePathCallback. The value is
                                // true even when the launch threw and the exception was ignored.
                                return true
                            }
                        }
                        it.webViewClient = object:
                            WebViewClientWithRequestEvent("Chat2DeskScreen") {

                            // Each navigation the page starts goes to the view model. Returning
                            // true stops the WebView from loading that URL itself, so the page
                            // never moves away on its own.
                            override fun shouldOverrideUrlLoading(
                                view: WebView?,
                                url: String?
                            ): Boolean {
                                vm.navigateByUrl(url.orEmpty())
                                return true
                            }

                            override fun onChangeRequestEvent(requestEvent: RequestEvent) {
                            }
                        }
                        it.setLayerType(
                            View.LAYER_TYPE_HARDWARE,
                            null
                        )
                        it.layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                    }
                },
                modifier = Modifier
                    .fillMaxSize(),
                update = {
                    if(it.url == null) {
                        // Update runs again on recompositions, and the null-url check limits
                        // loading to the first pass. For example, if uiState.url later changes
                        // from one page to another, the WebView's url is already set, so the new
                        // value is not loaded.
                        webView.value = it
                        Timber.d("WebView url = ${uiState.url}")
                        it.loadUrlNew(uiState.url)
                    }
                }
            )
        }
    }
}
