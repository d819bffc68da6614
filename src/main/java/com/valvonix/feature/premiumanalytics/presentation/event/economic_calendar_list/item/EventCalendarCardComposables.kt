/*
 * Preview helpers for the event calendar card. previewSurface places previewCard on the theme's
 * primary background color, and previewCard pads the card with the test state by 16 dp on every
 * side.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

object EventCalendarCardComposables {
    @Composable
    fun previewSurface() {
        // Without this surface the card would show against no themed background.
        Surface(color = AppThemeParam.colors.backgroundPrimary) {
            previewCard()
        }
    }

    // Card rendered with the test UI state.
    @Composable fun previewCard() {
        Box(modifier = Modifier.padding(16.dp)) {
            EventCalendarCard(testEventCalendarCardUiState)
        }
    }
}
