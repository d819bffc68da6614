package com.valvonix.feature.design_system.presentation.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * By default there is 8dp of vertical padding only and no horizontal inset.
 */
@Composable
fun TitleBigBlock(
    text: String,
    values: PaddingValues = PaddingValues(
        vertical = 8.dp,
    ),
    backgroundColor: Color = Color.Unspecified
) {
    // The background is applied before the padding, so its colour also fills the padded area,
    // across the full width.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(values),
        color = AppThemeParam.colors.textHeadline,
        style = AppThemeParam.typography.body,
    )
}
