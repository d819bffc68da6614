package com.valvonix.feature.orders.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun Divider(values: PaddingValues = PaddingValues(start = 16.dp)) {
    // Padding comes before height and background, so the colored strip is inset instead of painted
    // under the padding.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .padding(values)
            .height(.5.dp)
            .background(AppThemeParam.colors.strokePrimary)
    )
}
