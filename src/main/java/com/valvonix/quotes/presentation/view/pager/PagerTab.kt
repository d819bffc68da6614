/*
 * Renders a pill-shaped tab: a Material Tab wraps a rounded Surface holding the title, followed by
 * a fixed gap. The selected flag picks the background, border and text colors from AppThemeParam.
 * While isLoading is true, the pill is covered by a placeholder and the Surface is disabled.
 * Previews show the selected and unselected states in two locales.
 */
package com.valvonix.quotes.presentation.view.pager

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.uikit.design_system.theme.AppTheme
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.placeholder

/**
 * onClick is passed to both the Tab and the inner Surface, so taps on the pill and taps elsewhere
 * in the tab both trigger it; enabled is applied only to the Tab.
 */
@Composable
fun PagerTab(
    title: String,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    Tab(
        selected = selected,
        onClick = onClick,
        enabled = enabled,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The placeholder uses the same 16.dp rounding as the Surface, so its outline matches
            // the pill.
            Surface(
                onClick = onClick,
                modifier = Modifier.height(32.dp)
                    .placeholder(
                        isLoading,
                        shape = RoundedCornerShape(16.dp)
                    ),
                enabled = !isLoading,
                shape = RoundedCornerShape(16.dp),
                color = if (selected) {
                    // The border and text colors below switch on the same flag, so change all
                    // three together.
                    AppThemeParam.colors.controlsSecondaryActive
                } else {
                    AppThemeParam.colors.controlsAlternative
                },
                border = BorderStroke(
                    0.5.dp,
                    if (selected) {
                        AppThemeParam.colors.transparentGray30
                    } else {
                        AppThemeParam.colors.strokePrimary
                    }
                )
            ) {
                // 7.dp top padding, an 18.sp line and 7.dp bottom padding come to 32, which
                // matches the Surface height at the default font scale.
                Text(
                    text = title,
                    modifier = Modifier.padding(
                        horizontal = 16.dp,
                        vertical = 7.dp
                    ),
                    color = if (selected) {
                        AppThemeParam.colors.textInverted
                    } else {
                         AppThemeParam.colors.textPrimary
                    },
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppThemeParam.typography.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                )
            }
            // The gap sits inside the Tab, so it spaces neighbouring tabs and is part of the tab's
            // clickable area.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

/**
 * fa is a right-to-left locale, so this preview shows how the Row's Start arrangement is mirrored.
 */
@Preview(name = "ru", locale = "ru", group = "PagerTab")
@Preview(name = "fa", locale = "fa", group = "PagerTab")
@Composable
private fun testPagerTab() {
    AppTheme {
        PagerTab(
            title = "Selected",
            selected = true,
            onClick = {},
        )
    }
}

/**
 * Same locales as above, with the unselected colors and the strokePrimary border.
 */
@Preview(name = "ru", locale = "ru", group = "PagerTab")
@Preview(name = "fa", locale = "fa", group = "PagerTab")
@Composable
private fun testPagerTabUnselected() {
    AppTheme {
        PagerTab(
            title = "not selected",
            selected = false,
            onClick = {},
        )
    }
}
