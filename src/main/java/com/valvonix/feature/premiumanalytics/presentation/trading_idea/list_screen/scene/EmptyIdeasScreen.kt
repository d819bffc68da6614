/*
 * Draws the placeholder for an empty ideas list: a tinted icon in a rounded gray tile, then a
 * title and a description, all centered on screen. Colors and text styles come from AppThemeParam,
 * and the icon and strings come from this feature's resources.
 */
package com.valvonix.feature.premiumanalytics.presentation.trading_idea.list_screen.scene

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * Takes no parameters and holds no state, so it renders the same content on every call.
 */
@Composable
fun EmptyIdeasScreen() {
    // fillMaxSize with Arrangement.Center centers the block vertically, and the 24dp side padding
    // keeps the centered texts away from the screen edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Modifier order matters here: clip runs before background, so the gray fill stays inside
        // the 16dp rounded corners instead of filling a square.
        Box(
            modifier = Modifier
                .size(76.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(color = AppThemeParam.colors.transparentGray10)
            ,
            contentAlignment = Alignment.Center

        ) {
            Image(
                painter = painterResource(R.drawable.ic_ds_more),
                contentDescription = "",
                modifier = Modifier.size(36.dp),
                colorFilter = ColorFilter.tint(AppThemeParam.colors.iconsSecondary)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.premium_analytics_idea_no_ideas_title),
            color = AppThemeParam.colors.textHeadline,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.title3SemiBold
        )
        Spacer(Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.premium_analytics_idea_no_ideas_description),
            color = AppThemeParam.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppThemeParam.typography.body
        )
    }
}

/**
 * Preview entry point that only renders EmptyIdeasScreen for the layout tool.
 */
@Preview
@Composable
fun Test() {
    EmptyIdeasScreen()
}
