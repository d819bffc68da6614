/*
 * Holds one reusable composable that draws a Telegram icon, stored as a value on an object so
 * callers share the same lambda instance.
 */
package com.valvonix.feature.contactus.presentation.contactus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.contactus.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

internal object ComposableSingletonsContactusScreen {
    /**
     * Both Boolean arguments are ignored, so the icon looks the same whatever values the caller
     * passes.
     */
    internal val renderTelegramIcon: @Composable (Boolean, Boolean) -> Unit = { _, _ ->
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // The 24dp image is centered in a box that fills the parent's height. The tint
            // replaces the drawable's own colors with the theme's secondary icon color.
            Image(
                modifier = Modifier.size(24.dp),
                contentDescription = "",
                painter = painterResource(id = R.drawable.ic_ds_telegram),
                colorFilter = ColorFilter.tint(AppThemeParam.colors.iconsSecondary),
            )
        }
    }
}
