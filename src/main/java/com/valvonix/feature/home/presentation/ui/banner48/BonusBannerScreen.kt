/*
 * Shows the bonus banner screen, taking its state from BannerPromoVM and passing it to
 * BonusBannerView inside a themed ScreenContainer.
 */
package com.valvonix.feature.home.presentation.ui.banner48

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.valvonix.feature.common.presentation.ui.screen_container.ScreenContainer
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun BonusBannerScreen() {
    // viewModel() returns the instance scoped to the current owner, so recomposition reuses the
    // same view model.
    val bonusBannerVM = viewModel<BannerPromoVM>()
    // collectAsState recomposes the screen whenever uiState emits a new value.
    val uiState by bonusBannerVM.uiState.collectAsState()

    ScreenContainer(
        backgroundColor = AppThemeParam.colors.backgroundPrimary,
        navigationBarColor = AppThemeParam.colors.backgroundPrimaryElevated,
        onBack = {
            uiState.onNavigateOnBack()
        }
    ) {
        BonusBannerView(
            modifier = Modifier.fillMaxSize(),
            bannerPromoUiState = uiState
        )
    }
}
