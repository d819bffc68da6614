/*
 * Hosts the PIN verification screen: it creates a view model once, collects its state flow and
 * renders that state inside the theme the state selects. Status and navigation bars are painted
 * with the theme's primary background, then painted again after a delay. The outer state, which
 * carries the correct-PIN callback, is passed into the view model's state whenever it changes, and
 * system back presses go to that state's onBack. The state extension draws the PIN block with an
 * optional alert above it.
 */
package com.valvonix.feature.pinprotect.presentation.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlock
import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.alert.Alert
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay

@Composable
fun PinVerifyScreen(
    outerUiState: PinVerifyScreenOuterUiState,
) {
    val lifecycleScope = rememberCoroutineScope()
    val activity: Activity? = LocalActivity.current
    val context = LocalContext.current
    // Unkeyed remember builds the view model once per composition, bound to a scope Compose
    // cancels when the screen leaves.
    val viewModel = remember {
        PinVerifyScreenVM(
            coroutineScope = lifecycleScope,
            context = context,
            activity = activity,
        )
    }
    val uiState = viewModel.uiStateFlow.collectAsState().value
    AppTheme(uiState.isDarkTheme) {
        val systemUiController = rememberSystemUiController()
        val backgroundColor = AppThemeParam.colors.backgroundPrimary
        // Rebuilt when the background changes, for example on a theme switch; backgrounds brighter
        // than 0.5 luminance get dark icons.
        val applySystemBarColors = remember(systemUiController, backgroundColor) {
            {
                systemUiController.setSystemBarsColor(
                    color = backgroundColor,
                    darkIcons = backgroundColor.luminance() > 0.5f,
                )
                systemUiController.setNavigationBarColor(
                    color = backgroundColor,
                    darkIcons = backgroundColor.luminance() > 0.5f,
                )
            }
        }
        // Runs on every recomposition, so the bars follow the current theme.
        applySystemBarColors()
        // Re-apply the bar colors once more after a short delay
        LaunchedEffect(Unit) {
            delay(500)
            applySystemBarColors()
        }
        // Data class equality means a new callback instance relaunches this effect.
        LaunchedEffect(outerUiState) {
            uiState.onChangeOuterUiState(outerUiState)
        }
        BackHandler {
            uiState.onBack()
        }
        uiState.PinVerifyScreen()
    }
}

@Composable
internal fun PinVerifyScreenUiState.PinVerifyScreen() {
    Scaffold(
        topBar = {},
        containerColor = AppThemeParam.colors.backgroundPrimary,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            PinBlock(uiState = pinBlockUiState)
            // Drawn after the PIN block in the Box, so the alert sits on top.
            alertUiState?.let { Alert(it) }
        }
    }
}

//region Previews

@Preview(group = "PinVerifyScreen", locale = "ru", name = "ru")
@Preview(group = "PinVerifyScreen", locale = "fa", name = "fa")
@Preview(group = "PinVerifyScreen", locale = "ru", name = "small ru", widthDp = 360)
@Preview(group = "PinVerifyScreen", heightDp = 700, locale = "ru", name = "small ru 2", widthDp = 360)
@Preview(group = "PinVerifyScreen", locale = "ru", name = "large ru", widthDp = 600)
@Composable
private fun TestPinVerifyScreen() {
    AppTheme {
    }
}

//endregion
