/*
 * Hosts a screen's content above an optional bottom nav bar, lays a loading status block over
 * both, sends system back presses to onBack and sets the system bar look from the current theme.
 * The content sits in a weighted Box inside a Column, so the nav bar keeps its own height below
 * it. StatusBlock is drawn last in the outer Box, so it lies on top of everything else.
 */
package com.valvonix.feature.common.presentation.ui.screen_container

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBar
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState

/**
 * state defaults to a nav bar state built with false; passing null removes the nav bar entirely.
 */
@Composable
fun ScreenContainerV2(
    state: BottomNavBarOuterUiState? = BottomNavBarOuterUiState(false),
    loading: Boolean = false,
    onBack: () -> Unit,
    content: @Composable () -> Unit
) {
    /** override default back behavior and delegate to onBack */
    BackHandler { onBack() }

    /** apply actual status and navigation bar color schema */
    val view = LocalView.current
    // The context is cast to Activity below; if it is not one, the window block is skipped and the
    // system bars keep their previous look.
    val context = LocalContext.current
    val darkTheme = AppThemeParam.isDarkTheme
    // Keyed on darkTheme, so the bar settings are reapplied only when the theme changes, not on
    // every recomposition.
    LaunchedEffect(darkTheme) {
        (context as? Activity)?.window?.let { window ->
            WindowCompat.getInsetsController(window, view).apply {
                // Light-appearance bars draw dark icons, so they are turned on only in light
                // theme.
                isAppearanceLightStatusBars = !darkTheme
                isAppearanceLightNavigationBars = !darkTheme
                // Bars hidden by the system can be brought back briefly with a swipe.
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
            window.navigationBarColor = Color.Transparent.toArgb()
        }
    }

    /** invoke actual render UI */
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the content all the height that remains after the nav bar is
            // measured.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }

            // With null state no nav bar is drawn, and the content fills the whole column.
            state?.let { BottomNavBar(it) }
        }

        // Placed after the Column in the same Box, so the loading block stacks over the content
        // and nav bar.
        StatusBlock(StatusBlockUiState.Load(loading))
    }
}
