/*
 * Draws a 24 dp cross icon tinted with the theme's secondary active controls color. It has no
 * click handling of its own, and its empty content description gives it no spoken label.
 */
package com.valvonix.feature.account.presentation.new_trading_account.mt4

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.account.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun composeCloseIcon() {
    Icon(
        painter = painterResource(R.drawable.ic_ds_cross),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = AppThemeParam.colors.controlsSecondaryActive
    )
}
