/*
 * Shows a demo screen for the tab bar component. It sets the system bars to the light background
 * and applies a light Material color scheme. It then lays out a full-size column holding a
 * collapsing-toolbar view titled "TabBar" whose content is DesignSystemTabBarView. Back presses
 * are forwarded to the caller's onBack.
 */
package com.valvonix.feature.design_system.presentation.tabbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valvonix.uikit.theme.basicBackground
import com.valvonix.uikit.theme.mainDark
import com.valvonix.uikit.utils.testTagAndId
import com.valvonix.uikit.view.ViewWithCollapsingToolbar
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun DesignSystemTabBarScreen(onBack: () -> Unit) {
    val systemUiController = rememberSystemUiController()
    // Called directly in the composable body, so it runs again on each recomposition; darkIcons
    // keeps status and navigation icons dark on the light bar.
    systemUiController.setSystemBarsColor(
        color = basicBackground,
        darkIcons = true,
    )
    // Only background and surface are overridden; every other role keeps the default light-scheme
    // value.
    val lightColorPalette: ColorScheme =
        lightColorScheme(
            background = basicBackground,
            surface = basicBackground,
        )
    MaterialTheme(
        colorScheme = lightColorPalette,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .testTagAndId("DesignSystemTabBarScreen"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Created inside the column and handed to the toolbar view, so that view receives the
            // scroll position of this screen's content.
            val scrollState = rememberScrollState()

            ViewWithCollapsingToolbar(
                title = "TabBar",
                scrollState = scrollState,
                onBackPressed = remember(onBack) { { onBack() } },
                showDivider = false,
                backgroundAppBarColor = basicBackground,
                textColor = mainDark,
            ) {
                DesignSystemTabBarView()
            }
        }
    }
}
