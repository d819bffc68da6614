/*
 * Shows a web page inside a Compose screen, and under it an error panel with a reload button or a
 * loading overlay, chosen by the view model's loading state. WebViewScreen builds WebViewScreenVM
 * once, collects its UI state and tints the system bars. WebViewContent holds the pending
 * file-chooser callback and the activity-result launcher, and destroys the view when the screen
 * leaves composition. createWebView configures the ValvonixWebView once, and its clients report
 * page finishes and main-frame errors back to the view model, while onWebViewUpdate starts the
 * first load only after state.isRefreshedToken becomes true. File uploads run from
 * onShowFileChooser through the launcher into onFileChosen, and data: URL downloads are decoded
 * and saved through the view model.
 */
package com.valvonix.webview.presentation.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.valvonix.domain.coordinator.entity.WebViewScreenParams
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.webview.R
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import com.valvonix.webview.presentation.view.webview.LoadingState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import timber.log.Timber

/**
 * Entry composable for the screen; the view model, the web view holder and the collected state
 * created here are passed down to every helper below.
 */
@Composable
fun WebViewScreen(screenParams: WebViewScreenParams) {

    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the view model is built only on first composition; a different
    // screenParams passed in later does not rebuild it or change its URL.
    val vm = remember {
        WebViewScreenVM(
            coroutineScope = coroutineScope,
            screenParams = screenParams
        )
    }

    // Stays null until onWebViewUpdate starts the first load; dispose and reload reach the view
    // only through this holder.
    val webView = remember { mutableStateOf<ValvonixWebView?>(null) }
    val state by vm.uiStateFlow.collectAsState()

    val systemUiController = rememberSystemUiController()
    val statusBarColor = AppThemeParam.colors.backgroundPrimary
    val navigationBarColor = AppThemeParam.colors.backgroundPrimaryElevated

    // Runs on every recomposition; the second call overrides the navigation bar, so the status bar
    // keeps backgroundPrimary and the navigation bar gets backgroundPrimaryElevated.
    systemUiController.setSystemBarsColor(statusBarColor, darkIcons = true)
    systemUiController.setNavigationBarColor(navigationBarColor, darkIcons = true)

    ScreenContainer(
        backgroundColor = statusBarColor,
        navigationBarColor = navigationBarColor,
        onBack = { backPressed(vm) },
    ) {
        WebViewContent(
            webView, state, vm
        )
    }
}

@Composable
private fun WebViewContent(
    webView: MutableState<ValvonixWebView?>,
    state: WebViewScreenUiState,
    vm: WebViewScreenVM
) {
    // The cast throws ClassCastException if the screen is hosted in a non-Activity context.
    val context = LocalContext.current as Activity

    // Keyed on Unit, so it runs once; on dispose it destroys the view only if the holder was
    // filled, so a view that never started loading is not destroyed here.
    DisposableEffect(Unit) {
        onDispose {
            webView.value?.destroy()
        }
    }

    // Keeps the WebView's upload callback alive between onShowFileChooser and the picker result.
    val mUploadMessage = remember {
        mutableStateOf<ValueCallback<Array<Uri>>?>(null)
    }

    // GetContent yields null when the user cancels the picker.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent(),
        onResult = {
            onFileChosen(mUploadMessage, it)
        }
    )

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = { webViewTopBar(state, vm) },
        containerColor = AppThemeParam.colors.backgroundPrimary,
        content = {
            webViewScreenBody(
                context,
                vm,
                launcher,
                state,
                webView,
                mUploadMessage,
                it
            )
        },
    )
}

/**
 * Answers the pending upload with an empty array on cancel or a one-element array for a picked
 * file, so the page's file input always gets a reply, then clears the holder so the same callback
 * is not answered twice.
 */
private fun onFileChosen(
    mUploadMessage: MutableState<ValueCallback<Array<Uri>>?>,
    uri: Uri?
) {
    mUploadMessage.value?.onReceiveValue(
        when (uri) {
            null -> emptyArray()
            else -> arrayOf(uri)
        }
    )
    mUploadMessage.value = null
}

@Composable
private fun webViewTopBar(state: WebViewScreenUiState, vm: WebViewScreenVM) {
    // With an empty title no bar is drawn at all, leaving only system back to leave the screen.
    if (state.title.isNotEmpty()) {
        NavBar(
            iconState = NavBarIconState.Arrow(
                onClick = vm::back,
            ),
            titleState = NavBarTitleState.Texts(
                title = state.title,
            ),
            isExpanded = state.isTitleTextBig
        )
    }
}


/**
 * Lays out the web view and, below it in the same Column, whichever status panel the loading state
 * calls for; the web view's weight gives it only the height those panels leave.
 */
@Composable
private fun webViewScreenBody(
    context: Activity,
    vm: WebViewScreenVM,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    state: WebViewScreenUiState,
    webView: MutableState<ValvonixWebView?>,
    mUploadMessage: MutableState<ValueCallback<Array<Uri>>?>,
    it: PaddingValues,
) {
    Column(
        modifier = Modifier.padding(it),
        verticalArrangement = Arrangement.Top
    ) {
        // factory runs once and captures the state of that moment; update runs on later
        // recompositions with the current state and is what starts the first load.
        AndroidView(
            factory = {
                createWebView(
                    context, vm, mUploadMessage, launcher, state, it
                )
            },
            modifier = Modifier
                .weight(weight = 1f),
            update = {
                onWebViewUpdate(state, webView, it)
            }
        )

        // LOADED adds nothing, so the web view keeps the full height; ERROR and LOADING place a
        // panel that takes the space below it.
        when (state.loadingState) {
            // The branch is chosen by equality with a freshly built ERROR(), so matching depends
            // on how LoadingState defines equals.
            LoadingState.ERROR() -> {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // A 76dp rounded square filled with the negative accent at 8% alpha,
                            // holding a 36dp cross tinted in the full accent.
                            Box(
                                modifier = Modifier
                                    .size(76.dp)
                                    .background(
                                        AppThemeParam.colors.accentNegative.copy(alpha = 0.08f),
                                        RoundedCornerShape(16.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_ds_cross),
                                    contentDescription = "",
                                    modifier = Modifier.size(36.dp),
                                    colorFilter = ColorFilter.tint(AppThemeParam.colors.accentNegative)
                                )
                            }
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(
                                text = stringResource(R.string.invite_friend_error_title),
                                color = AppThemeParam.colors.textHeadline,
                                textAlign = TextAlign.Center,
                                style = AppThemeParam.typography.title3SemiBold
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = stringResource(R.string.invite_friend_error_subtitle),
                                color = AppThemeParam.colors.textSecondary,
                                textAlign = TextAlign.Center,
                                style = AppThemeParam.typography.body
                            )
                        }
                    }
                    // Reload sets LOADING first, so the overlay replaces the error panel before
                    // the page starts again.
                    Button(
                        ButtonStateUI(
                            stringResource(R.string.reload),
                            null,
                            Modifier
                                .fillMaxWidth()
                                .padding(16.dp),
                            ButtonSize.XL,
                            ButtonStyle.FILL,
                            ButtonState.DEFAULT,
                            { reloadWebView(vm, webView, state) }
                        )
                    )
                }
            }
            // Gray translucent box that fills the remaining height, with a white spinner and a
            // loading caption.
            LoadingState.LOADING -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppThemeParam.colors.transparentGray30),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(40.dp),
                            color = AppThemeParam.colors.absoluteWhite,
                            strokeWidth = 4.dp
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.loading),
                            color = AppThemeParam.colors.absoluteWhite,
                            style = AppThemeParam.typography.title3SemiBold
                        )
                    }
                }
            }
            LoadingState.LOADED -> {
                // NOP
            }
            else -> {
                // NOP
            }
        }
    }
}

private fun createWebView(
    context: Activity,
    vm: WebViewScreenVM,
    mUploadMessage: MutableState<ValueCallback<Array<Uri>>?>,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    state: WebViewScreenUiState,
    it: Context
): ValvonixWebView {
    // it is the Context AndroidView gives the factory, used to build the view; the weak reference
    // lets later listeners start activities without holding the Activity strongly.
    return ValvonixWebView(it).apply {
        val activityWeakRef: WeakReference<Activity> = WeakReference(context)
        // Scripts and DOM storage are on, HTTP subresources on HTTPS pages are blocked, and
        // multiple-window support is on, which WebView needs before it calls onCreateWindow below.
        settings.apply {
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            displayZoomControls = false
            javaScriptEnabled = true
            useWideViewPort = false
            loadWithOverviewMode = false
            allowFileAccess = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
        }
        // Only the URL argument is used; saveDataImage ignores anything that is not a data: URL,
        // so ordinary file downloads do nothing.
        setDownloadListener { url, _, _, _, _ ->
            saveDataImage(
                vm,
                context,
                this,
                activityWeakRef,
                url,
            )
        }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                mUploadMessage.value = filePathCallback
                launcher.launch("*/*")
                return true
            }

            // Pages opened in a new window are handed over to an external app
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // Without a WebViewTransport in the message, returning false refuses to open the
                // window.
                val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
                // The popup view is never attached to the layout; it only exists to catch the new
                // window's navigation and pass it on.
                val popupWebView = WebView(it)
                popupWebView.webViewClient = object : WebViewClient() {
                    // Returning true cancels the load inside the popup, so the link opens only in
                    // the external app; a request without a URL is left to WebView.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url ?: return false
                        try {
                            activityWeakRef.get()?.startActivity(Intent(Intent.ACTION_VIEW, url))
                        } catch (e: ActivityNotFoundException) {
                            // No installed app handles this link; the navigation is dropped.
                        }
                        return true
                    }
                }
                transport.webView = popupWebView
                // Hands the popup back to WebView, which then sends the new window's navigation
                // through the popup's client.
                resultMsg.sendToTarget()
                return true
            }
        }
        webViewClient = object : WebViewClient() {
            // Per-load flag; WebView still calls onPageFinished after a failed main-frame load,
            // and this flag stops that call from overwriting ERROR with LOADED.
            private var mainFrameError = false

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mainFrameError = false
            }

            // Example: start, main-frame error, finish leaves ERROR; start then finish with no
            // error sets LOADED.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!mainFrameError) {
                    vm.updateUiState(LoadingState.LOADED)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Errors of subresources such as images or scripts are ignored; only a failed main
                // document switches the screen to the error panel.
                if (request?.isForMainFrame == true) {
                    mainFrameError = true
                    vm.updateUiState(LoadingState.ERROR())
                }
            }
        }
    }
}

/**
 * For a URL like "data:image/png;base64,<payload>" the part after the first comma is decoded as
 * Base64 whatever the header says, then saved as "file.png"; any failure, including a null Uri, is
 * caught, so no snackbar appears.
 */
private fun saveDataImage(
    vm: WebViewScreenVM,
    context: Activity,
    webView: ValvonixWebView,
    activityWeakRef: WeakReference<Activity>,
    s: String
) {
    if (s.startsWith("data:")) {
        try {
            // dropLastWhile removes trailing empty pieces, so "data:x," leaves one element and
            // index 1 throws, which the catch below absorbs.
            val encodingString = s.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            val imageBytes = Base64.decode(encodingString[1], Base64.DEFAULT)
            val uri = vm.saveImageToGallery(context, imageBytes, "file.png") ?: throw Exception("Uri is null")
            // The snackbar is anchored to the web view and its action opens the saved image.
            Snackbar
                .make(
                    webView,
                    context.getString(R.string.file_saved),
                    Snackbar.LENGTH_LONG
                )
                .setAction(
                    context.getString(R.string.open_file)
                ) { openSavedImage(activityWeakRef, uri, it) }
                .show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * The read grant lets the viewer app open the content Uri; if the Activity has already been
 * collected, nothing is started.
 */
private fun openSavedImage(
    activityWeakRef: WeakReference<Activity>,
    uri: Uri,
    it: View
) {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, "image/*")
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    activityWeakRef.get()?.startActivity(intent)
}

/**
 * A null url means the view has not loaded anything yet, so the first update after
 * isRefreshedToken turns true stores the view and loads state.url once; later updates see a
 * non-null url and skip.
 */
private fun onWebViewUpdate(
    state: WebViewScreenUiState,
    webView: MutableState<ValvonixWebView?>,
    it: ValvonixWebView
) {
    if (it.url == null && state.isRefreshedToken) {
        webView.value = it
        Timber.d("WebView url = ${state.url}")
        it.loadUrlNew(state.url)
    }
}

/**
 * Shows the loading overlay, then reloads state.url; the web view client later moves the state to
 * LOADED or ERROR. If the holder is still null, only the state changes.
 */
private fun reloadWebView(
    vm: WebViewScreenVM,
    webView: MutableState<ValvonixWebView?>,
    state: WebViewScreenUiState,
) {
    vm.updateUiState(LoadingState.LOADING)
    webView.value?.loadUrlNew(state.url)
}

/**
 * Four preview variants by locale and width; the body renders only an empty theme.
 */
@Preview(group = "WebViewScreen", locale = "ru", name = "ru")
@Preview(group = "WebViewScreen", locale = "fa", name = "fa")
@Preview(group = "WebViewScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "WebViewScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestWebViewScreen() {
    AppTheme {
    }
}

/**
 * Back handler passed to ScreenContainer; it does the same as the top bar arrow.
 */
private fun backPressed(vm: WebViewScreenVM) {
    vm.back()
}
