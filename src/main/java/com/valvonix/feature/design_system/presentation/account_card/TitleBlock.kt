/*
 * Draws a section title as full-width text in the theme's headline color, with caller-adjustable
 * padding, text style and background.
 */
package com.valvonix.feature.design_system.presentation.account_card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * Defaults give 8dp above and below with no side inset, the caption1 style, and Color.Unspecified,
 * so no fill shows unless a color is passed.
 */
@Composable
fun TitleBlock(
    title: String,
    padding: PaddingValues = PaddingValues(
        vertical = 8.dp,
        horizontal = 0.dp
    ),
    style: TextStyle = AppThemeParam.typography.caption1,
    backgroundColor: Color = Color.Unspecified
) {
    // Background comes before padding in the modifier chain, so a set color also fills the padded
    // margin around the text.
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = backgroundColor)
            .padding(paddingValues = padding),
        text = title,
        color = AppThemeParam.colors.textHeadline,
        style = style,
    )
}
