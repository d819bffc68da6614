/*
 * Renders a tappable navigation bar action as text in the theme's body style and secondary-active
 * controls color, tagged through testTagAndId as NavBar.Action.Text.
 */
package com.valvonix.uikit.design_system.view.nav_bar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun NavBarActionText(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Padding comes after clickable, so the 16 by 12 dp padding is part of the tap area; with
    // enabled false the text still shows but ignores taps.
    Text(
        modifier = Modifier
            .clickable(
                enabled = enabled,
                onClick = { onClick() }
            )
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            )
            .testTagAndId("NavBar.Action.Text"),
        text = text,
        style = AppThemeParam.typography.body,
        color = AppThemeParam.colors.controlsSecondaryActive
    )
}
