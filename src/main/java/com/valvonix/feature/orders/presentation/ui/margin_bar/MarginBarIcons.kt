/*
 * Draws a question-mark icon at a fixed 16 dp, tinted with the theme's secondary active controls
 * color.
 */
package com.valvonix.feature.orders.presentation.ui.margin_bar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.orders.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun questionIconContent() {
    // A null content description marks the icon as decorative, so screen readers skip it.
    Icon(
        modifier = Modifier.size(16.dp),
        painter = painterResource(R.drawable.ic_ds_question),
        contentDescription = null,
        tint = AppThemeParam.colors.controlsSecondaryActive
    )
}
