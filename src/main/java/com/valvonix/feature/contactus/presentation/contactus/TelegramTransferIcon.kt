package com.valvonix.feature.contactus.presentation.contactus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.contactus.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

/**
 * The Telegram icon of the manager's Telegram cell, with an 8 dp padding around it unless
 * isDrawablePadding is false.
 */
@Composable
fun TelegramTransferIcon(isDrawablePadding: Boolean) {
    Image(
        painter = painterResource(R.drawable.ic_ds_telegram),
        contentDescription = null,
        modifier = if (isDrawablePadding) Modifier.padding(8.dp) else Modifier,
        colorFilter = ColorFilter.tint(AppThemeParam.colors.iconAccent),
    )
}
