/*
 * Shows a web page inside a screen that has a back-arrow nav bar titled from the UI state. The
 * public composable creates a view model keyed on the screen params, collects its state and passes
 * that state, with the model's action handler, to the internal stateless composable. That
 * composable hosts a WebView through AndroidView and loads state.url on the view's first update. A
 * remembered holder lets the update callback and a disposable effect share the view, and
 * OnLaunchScreen is sent once when composition starts.
 */
package com.valvonix.feature.trading.presentation.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.valvonix.domain.coordinator.entity.TradingWebViewScreenParams
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState
import com.valvonix.webview.presentation.view.webview.ValvonixWebView
import timber.log.Timber

@Composable
fun TradingWebViewScreen(screenParams: TradingWebViewScreenParams) {
	// A new view model is built only when screenParams stops being equal to the previous key, so
	// recompositions with equal params keep the same instance and its state.
	val vm = remember(screenParams) {
		TradingWebViewScreenVM(screenParams)
	}
	// Reading the collected value here makes each new state trigger a recomposition, which passes
	// the fresh title and url down.
	val state = vm.uiStateFlow
		.collectAsState()
		.value
	TradingWebViewScreen(
		state = state,
		onAction = vm::processAction
	)
}

@Composable
internal fun TradingWebViewScreen(
	state: TradingWebViewScreenUiState,
	onAction: (TradingWebViewScreenUiAction) -> Unit
) {
	// The holder starts as null and is only filled in by the update callback, so the disposal code
	// may find it empty if the view never updated.
	val webViewState = remember { mutableStateOf<ValvonixWebView?>(null) }
	var valvonixWebView by webViewState
	// Destroys the held view and drops the reference when the screen leaves composition so it is not
	// kept past the screen's lifetime.
	DisposableEffect(Unit) { TradingWebViewDisposable(webViewState) }
	// The Unit key runs this once each time the screen enters composition, not on every
	// recomposition.
	LaunchedEffect(Unit) {
		onAction(TradingWebViewScreenUiAction.OnLaunchScreen)
	}
	// The system back action and the nav bar arrow both send the same OnBack action.
	ScreenContainer(
		backgroundColor = AppThemeParam.colors.backgroundPrimary,
		navigationBarColor = AppThemeParam.colors.backgroundPrimary,
		state = BottomNavBarOuterUiState(false),
		onBack = { onAction(TradingWebViewScreenUiAction.OnBack) },
		content = {
			Scaffold(
				topBar = {
					NavBar(
						iconState = NavBarIconState.Arrow(
							onClick = { onAction(TradingWebViewScreenUiAction.OnBack) }
						),
						titleState = NavBarTitleState.Texts(
							title = state.title
						)
					)
				},
				containerColor = AppThemeParam.colors.backgroundPrimary,
				content = { innerPadding ->
					Box(
						modifier = Modifier
							.padding(innerPadding)
					) {
						// The factory runs once per view instance, while update runs after
						// creation and again on every recomposition.
						AndroidView(
							factory = { context: Context ->
								ValvonixWebView(context).apply {
									settings.userAgentString = ""
									settings.setSupportZoom(false)
									settings.setDisplayZoomControls(false)
									settings.javaScriptEnabled = true
									settings.setUseWideViewPort(false)
									settings.setLoadWithOverviewMode(false)
									settings.domStorageEnabled = true
									// The view is rendered on a hardware layer.
									setLayerType(View.LAYER_TYPE_HARDWARE, null)
									// These layout params make the view fill the padded Box under
									// the top bar.
									layoutParams = ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.MATCH_PARENT,
										ViewGroup.LayoutParams.MATCH_PARENT
									)
									webViewClient =
										TradingWebViewClient("TradingWebViewScreen")
								}
							},
							update = { webView ->
								// Load the page only once, on the first update of a fresh view
								if (webView.url == null) {
									// The view is stored before loading so the disposable effect
									// can reach it even if loading fails.
									valvonixWebView = webView
									Timber.d("WebView url = ${state.url}")
									webView.loadUrl(state.url)
								}
							}
						)
					}
				}
			)
		}
	)
}


/**
 * The previews render the stateless version with test state and a no-op handler, across locales
 * and screen widths.
 */
@Preview(group = "TradingWebViewScreen", locale = "ru", name = "ru")
@Preview(group = "TradingWebViewScreen", locale = "fa", name = "fa")
@Preview(group = "TradingWebViewScreen", locale = "ru", widthDp = 360, name = "small ru")
@Preview(group = "TradingWebViewScreen", locale = "ru", widthDp = 600, name = "large ru")
@Composable
private fun TestTradingWebViewScreen() {
	AppTheme {
		TradingWebViewScreen(
			state = testTradingWebViewScreenUiState,
			onAction = {}
		)
	}
}
