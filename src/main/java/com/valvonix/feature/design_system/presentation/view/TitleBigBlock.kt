/*
 * Draws a title as full-width Text in the theme's body style, with padding and color that the
 * caller can override.
 */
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

@Composable
fun TitleBigBlock(
    title: String,
    boxModifier: PaddingValues = PaddingValues(
        vertical = 8.dp,
    ),
    textColor: Color = AppThemeParam.colors.textHeadline
) {
    // boxModifier is a PaddingValues applied after fillMaxWidth, so it insets the text within the
    // full width. The default is 8dp at top and bottom and none at the sides.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(boxModifier),
        color = textColor,
        style = AppThemeParam.typography.body,
    )
}
