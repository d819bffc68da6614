/*
 * Shows an article page inside a WebView, with a nav bar carrying the title, date and share
 * action, a full-screen image viewer dialog and a bottom call-to-action button.
 * ArticleDetailScreen gets a view model keyed by the url, collects its UI state and keeps the
 * created WebView in a remembered MutableState so back handling can be passed it.
 * ArticleDetailsContent shows either a skeleton placeholder or the loaded content, depending on
 * isSkeleton. It creates the WebView once through AndroidView and hands the current state to the
 * WebView's clients. The image dialog and share icon are extension composables that read the same
 * state.
 */
package com.valvonix.feature.article.presentation.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButton
import com.valvonix.feature.accountactionbutton.presentation.ui.AccountActionButtonUiState
import com.valvonix.feature.article.R
import com.valvonix.feature.common.presentation.photoviewer.CustomPhotoViewer
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainerV2
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import timber.log.Timber

@Composable
fun ArticleDetailScreen(url: String?) {
    // Keying by url gives each url its own view model instance, so opening a different article
    // never reuses a model built for another url.
    val vm: ArticleDetailScreenVM = viewModel(key = url) { ArticleDetailScreenVM(url) }
    val uiState = vm.uiState.collectAsState().value
    // Stays null until the article's WebView is first created, so onClickBack may get null, for
    // example while the skeleton is shown or when article is null.
    val webView = remember { mutableStateOf<WebView?>(null) }

    // The container's back handler and the nav bar arrow both go through onClickBack with the
    // current WebView, so back behaves the same from either source.
    ScreenContainerV2(
        onBack = { uiState.onClickBack(webView.value) },
        loading = uiState.isLoading,
    ) {
        ArticleDetailsContent(uiState, webView)
    }
}

@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun ArticleDetailsContent(
    uiState: ArticleDetailScreenUiState,
    webView: MutableState<WebView?>
) {
    // The hosting context must be an Activity, because the cast throws otherwise; the chrome
    // client below is given this activity.
    val context = LocalContext.current as Activity

    // SideEffect runs after every successful recomposition, so the url is logged on each one, not
    // only once.
    SideEffect {
        Timber.d("WebView url = ${uiState.article?.url}")
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.backgroundPrimary)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppThemeParam.colors.backgroundPrimary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            NavBar(
                iconState = NavBarIconState.Arrow(onClick = { uiState.onClickBack(webView.value) }),
                titleState = NavBarTitleState.Texts(
                    title = uiState.title,
                    subtitle = uiState.article?.formattedDate ?: "",
                    textAlign = TextAlign.Center,
                ),
                content = {
                    IconButton(
                        onClick = { uiState.onClickShare() },
                        enabled = !uiState.isSkeleton,
                        content = { uiState.renderShareIcon() }
                    )
                },
            )
            // While loading, an empty column with the placeholder modifier takes the content area
            // in place of the WebView.
            if (uiState.isSkeleton) {
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .placeholder(true)
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                }
            } else  {
                // weight(1f) gives this column only the height left over, so the bottom button
                // below it keeps its space.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    if (uiState.article != null) {
                        // The factory runs only when this AndroidView first enters composition and
                        // there is no update block, so later uiState changes never reach the
                        // WebView. Both clients keep the state captured at creation.
                        AndroidView(
                            factory = { viewContext ->
                                WebView(viewContext).apply {
                                    with(settings) {
                                        // Lets the page load some insecure subresources on a
                                        // secure page, following WebView's compatibility rules.
                                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                                        javaScriptEnabled = true
                                        setSupportZoom(false)
                                        displayZoomControls = false
                                        useWideViewPort = false
                                        loadWithOverviewMode = false
                                        domStorageEnabled = true
                                        // With multiple windows supported, requests to open new
                                        // windows reach the chrome client's onCreateWindow instead
                                        // of loading in this view.
                                        javaScriptCanOpenWindowsAutomatically = true
                                        setSupportMultipleWindows(true)
                                    }
                                    webViewClient = ArticleDetailWebViewClient(uiState)
                                    webChromeClient = ArticleDetailChromeClient(
                                        activity = context,
                                        context = viewContext,
                                        webView = this
                                    )
                                    // Renders this WebView on a hardware layer.
                                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                                    layoutParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                    )
                                    // Loads pageUrl, which is a separate property from the
                                    // article.url logged above.
                                    loadUrl(uiState.pageUrl)
                                    // Publishes the instance so back handling can work with the
                                    // page's navigation state.
                                    webView.value = this
                                }
                            },
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                    // The dialog stays composed while showImage is non-null; dismissing it passes
                    // null to onClickToShowImage, which is expected to clear the value and remove
                    // the dialog.
                    if (uiState.showImage != null) {
                        Dialog(
                            onDismissRequest = { uiState.onClickToShowImage(null) },
                            properties = DialogProperties(usePlatformDefaultWidth = false),
                            content = {
                                uiState.renderImageDialogContent()
                            }
                        )
                    }
                }
            }
            // When the button is visible, webinar articles get a join button and all others get
            // the account action button tied to campaignId.
            if (uiState.isVisibleButton) {
                if (uiState.isFaWebinar) {
                    Button(ButtonStateUI(
                        text = stringResource(R.string.join_webinar_btn_title),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp)
                            .placeholder(uiState.isSkeleton),
                        size = ButtonSize.XL,
                        style = ButtonStyle.FILL,
                        state = ButtonState.DEFAULT,
                        onClick = uiState.onClickWebinarButton,
                    ))
                } else {
                    AccountActionButton(
                        uiState = AccountActionButtonUiState(
                            campaignId = uiState.campaignId,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .placeholder(uiState.isSkeleton),
                            buttonSize = ButtonSize.XL,
                            buttonStyle = ButtonStyle.FILL,
                            onStartCreateAccount = uiState.onStartCreateAccount,
                            onFinishCreateAccount = uiState.onFinishCreateAccount,
                        )
                    )
                }
            }
        }
    }
}

/**
 * Wraps a CustomPhotoViewer in a full-screen box, loads the image named by showImage, and closes
 * the dialog through onClickToShowImage(null) when its close view is tapped.
 */
@Composable
private fun ArticleDetailScreenUiState.renderImageDialogContent() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        AndroidView(
            factory = { viewContext ->
                CustomPhotoViewer(viewContext).apply {
                    // This is reached only while showImage is non-null, so orEmpty just satisfies
                    // the nullable type.
                    setImage(showImage.orEmpty())
                    // Uses the same path as the dialog's onDismissRequest, so the close button and
                    // a dismiss gesture end in the same state.
                    closeView.setOnClickListener { onClickToShowImage(null) }
                }.view
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Draws the 24dp share icon, covered by the placeholder while the skeleton is shown; the
 * IconButton around it is also disabled during that time.
 */
@Composable
private fun ArticleDetailScreenUiState.renderShareIcon() {
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_share),
        contentDescription = "",
        modifier = Modifier
            .placeholder(isSkeleton)
            .size(24.dp),
        tint = AppThemeParam.colors.controlsSecondaryActive,
    )
}
