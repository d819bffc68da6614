/*
 * Draws the toolbar's back arrow as a 48 dp icon. It uses the design-system drawable and tints it
 * with the theme's secondary active control colour.
 */
package com.valvonix.quotes.presentation.favourite.add.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.qoutes.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun renderBackIcon() {
    // The content description gives screen readers a spoken label, and the tint is taken from the
    // current theme colours on each composition.
    Icon(
        painterResource(R.drawable.ic_ds_arrow_big_left),
        contentDescription = "Back",
        modifier = Modifier.size(48.dp),
        tint = AppThemeParam.colors.controlsSecondaryActive
    )
}
