/*
 * Shows the transfer flow as a full-screen web page under a navigation bar. TransferScreen creates
 * one TransferScreenVM per composition, tied to the composition's coroutine scope. It routes both
 * system back and the nav-bar arrow to vm.back(). TransferContent observes the view model's
 * uiState and creates a configured web view once its url is non-blank, loading that url a single
 * time. The loaded web view is kept in composable state so it can be destroyed when the content
 * leaves composition.
 */
package com.valvonix.feature.account.presentation.transfers

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.valvonix.feature.account.R
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import timber.log.Timber

@Composable
fun TransferScreen(walletId: String?, accountId: String?) {
    val scope = rememberCoroutineScope()
    // remember has no keys, so the view model keeps the first walletId and accountId; later
    // parameter changes do not rebuild it.
    val vm = remember {
        TransferScreenVM(scope, walletId, accountId)
    }

    // The trailing Unit makes the lambda return Unit whatever back() returns.
    val handleBack = {
        vm.back()
        Unit
    }

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        onBack = handleBack
    ) {
        TransferContent(vm)
    }
}

@Composable
fun TransferContent(viewModel: TransferScreenVM) {
    val uiState by viewModel.uiState.collectAsState()
    var valvonixWebview: ValvonixWebView? by remember { mutableStateOf(null) }

    // Keyed on Unit, so it is set up once. onDispose destroys the web view captured in update and
    // clears the reference when TransferContent leaves composition.
    DisposableEffect(key1 = Unit) {
        onDispose {
            valvonixWebview?.destroy()
            valvonixWebview = null
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        NavBar(
            iconState = NavBarIconState.Arrow { viewModel.back() },
            titleState = NavBarTitleState.Texts(stringResource(R.string.transfers))
        )

        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // No web view is created until the view model supplies a non-blank url.
            if (!uiState.url.isBlank()) {
                AndroidView(
                    factory = { context ->
                        ValvonixWebView(context).apply {
                            settings.setSupportZoom(false)
                            settings.displayZoomControls = false
                            // JavaScript and DOM storage are turned on for the page, while zoom
                            // and wide viewport are turned off.
                            settings.javaScriptEnabled = true
                            settings.useWideViewPort = false
                            settings.loadWithOverviewMode = false
                            settings.domStorageEnabled = true
                            setWebChromeClient(TransferWebChromeClient())
                            // Page navigation passes through TransferWebViewClient, which can hand
                            // control back to the view model.
                            webViewClient = TransferWebViewClient(vm = viewModel)
                            setLayerType(View.LAYER_TYPE_HARDWARE, null)
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    update = { webView ->
                        // Load only once, on the first update
                        if (webView.url == null) {
                            // The reference is captured here, where loading happens, so onDispose
                            // destroys the same view that was loaded.
                            valvonixWebview = webView
                            Timber.d("WebView url = ${uiState.url}")
                            webView.loadUrlNew(uiState.url)
                        }
                    }
                )
            }
        }
    }
}
