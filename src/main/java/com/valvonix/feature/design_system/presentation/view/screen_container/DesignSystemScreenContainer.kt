/*
 * The shared frame of the gallery pages. It keeps one view model per container, and both the
 * system back and the nav bar arrow call its back(). The page content fills the area under the nav
 * bar.
 */
package com.valvonix.feature.design_system.presentation.view.screen_container

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.nav_bar.NavBar
import com.valvonix.uikit.design_system.view.nav_bar.NavBarIconState
import com.valvonix.uikit.design_system.view.nav_bar.NavBarTitleState

/**
 * The frame of every demo screen of the gallery: a nav bar with the title whose arrow, like the
 * system back, goes back through the coordinator.
 */
@Composable
fun DesignSystemScreenContainer(title: String, content: @Composable () -> Unit) {
    // This scope is cancelled when the container leaves composition, so work the view model starts
    // in it stops with the screen.
    val scope = rememberCoroutineScope()
    // remember keeps one view model across recompositions. Without it, each recomposition would
    // make a new one with a fresh state.
    val vm = remember { DesignSystemScreenContainerVM(scope) }
    // While the container is composed, the system back calls vm.back() instead of the default back
    // handling.
    BackHandler { vm.back() }
    Scaffold(
        containerColor = AppThemeParam.colors.backgroundPrimary,
        topBar = {
            NavBar(
                iconState = NavBarIconState.Arrow { vm.back() },
                titleState = NavBarTitleState.Texts(title)
            )
        }
    ) { padding ->
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // The Scaffold padding applied to the Box keeps this content below the top bar.
            content()
        }
    }
}
