package com.valvonix.feature.common.presentation.ui.screen_container

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBar
import com.valvonix.feature.common.presentation.ui.bottom_nav_bar.BottomNavBarOuterUiState
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.status_block.StatusBlock
import com.valvonix.uikit.design_system.view.status_block.StatusBlockUiState
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Deprecated("Use ScreenContainerV2")
@Composable
fun ScreenContainer(
    backgroundColor: Color = AppThemeParam.colors.backgroundPrimary,
    navigationBarColor: Color = AppThemeParam.colors.backgroundPrimary,
    state: BottomNavBarOuterUiState = BottomNavBarOuterUiState(false),
    isLoading: Boolean = false,
    onBack: () -> Unit,
    content: @Composable () -> Unit
) {
    val viewModel: ScreenContainerVM = viewModel()
    val uiState by viewModel.uiStateFlow.collectAsState()
    val systemUiController = rememberSystemUiController()

    val inactiveColor = AppThemeParam.colors.transparentGray30

    // Reruns whenever a new refresh event instance arrives or loading or any color changes,
    // reapplying the system bar colors.
    LaunchedEffect(uiState.needRefreshEvent, isLoading, inactiveColor, backgroundColor, navigationBarColor) {
        systemUiController.setSystemBarsColor(
            color = if (isLoading) inactiveColor.compositeOver(backgroundColor) else backgroundColor,
            darkIcons = backgroundColor.luminance() > 0.5f
        )

        systemUiController.setNavigationBarColor(
            color = if (isLoading) {
                // Lays the translucent gray over the bar color so the bar matches the dimmed
                // screen while loading.
                inactiveColor.compositeOver(navigationBarColor)
            } else {
                navigationBarColor
            },
            darkIcons = navigationBarColor.luminance() > 0.5f
        )
    }

    BackHandler(onBack = onBack)

    Column(
        modifier = Modifier
            .run { if (isLoading) background(inactiveColor) else background(backgroundColor) }
            .statusBarsPadding()
            .then(if (state.isVisible) Modifier else Modifier.navigationBarsPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.weight(1F),
            contentAlignment = Alignment.TopStart
        ) {
            content()
            // Drawn after content so the loading block overlays it in the Box.
            StatusBlock(state = StatusBlockUiState.Load(withLoader = isLoading))
        }
        BottomNavBar(state = state)
    }
}
