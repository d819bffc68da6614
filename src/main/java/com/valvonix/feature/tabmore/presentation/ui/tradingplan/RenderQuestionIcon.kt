/*
 * Draws a fixed 24 dp question icon, tinted with the theme's secondary active control color, with
 * no parameters or click handling.
 */
package com.valvonix.feature.tabmore.presentation.ui.tradingplan

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.tabmore.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun renderQuestionIcon() {
    // The content description is the fixed text "Action" rather than a localized string resource.
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_question),
        contentDescription = "Action",
        modifier = Modifier.size(24.dp),
        tint = AppThemeParam.colors.controlsSecondaryActive
    )
}
