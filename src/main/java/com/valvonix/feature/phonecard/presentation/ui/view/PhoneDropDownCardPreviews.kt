/*
 * Shows the phone drop-down card with the fixed sample state inside a themed, padded surface for
 * previews.
 */
package com.valvonix.feature.phonecard.presentation.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun previewSurfacePhoneDropDownCard() {
    // Background comes before padding, so the 16dp inset is also filled with the primary
    // background color.
    Surface(
        modifier = Modifier
            .background(AppThemeParam.colors.backgroundPrimary)
            .padding(16.dp),
    ) {
        PhoneDropDownCard(
            uiState = testPhoneDropDownCardInnerUiState,
        )
    }
}
