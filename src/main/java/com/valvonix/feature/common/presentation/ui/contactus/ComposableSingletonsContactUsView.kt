/*
 * Supplies composables for the contact-us screen: a preview entry that wraps ContactUsView, fed
 * with testContactusViewUiState, in a Surface, and three 24dp icon renderers for the message,
 * Telegram and WhatsApp channels. Each icon sits in a full-height Box that centers it, so it lines
 * up vertically inside whatever row hosts it.
 */
package com.valvonix.feature.common.presentation.ui.contactus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valvonix.feature.common.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun ComposableSingletonsContactUsView() {
    // Surface supplies the theme's surface background and content color, so the preview is not
    // drawn on a bare canvas.
    Surface {
        renderContactUsViewPreview()
    }
}

@Composable
internal fun renderContactUsViewPreview() {
    ContactUsView(
        uiState = testContactusViewUiState
    )
}

@Composable
internal fun renderMessageIcon(
    isLight: Boolean,
    isEnabled: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // The ColorFilter tint recolors the drawn drawable with accentBranded.
        Image(
            painter = painterResource(R.drawable.ic_ds_message),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(color = AppThemeParam.colors.accentBranded)
        )
    }
}

@Composable
internal fun renderTelegramIcon(
    isLight: Boolean,
    isEnabled: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // There is no colorFilter here, so the drawable keeps its own colors, unlike the message
        // and WhatsApp icons.
        Image(
            painter = painterResource(R.drawable.ic_ds_telegram),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
        )
    }
}

@Composable
internal fun renderWhatsAppIcon(
    isLight: Boolean,
    isEnabled: Boolean,
) {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Icon with a tint recolors the drawable with accentPositive, reaching the same effect as
        // the ColorFilter used on the message icon.
        Icon(
            painter = painterResource(R.drawable.ic_ds_whatsapp),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = AppThemeParam.colors.accentPositive,
        )
    }
}
