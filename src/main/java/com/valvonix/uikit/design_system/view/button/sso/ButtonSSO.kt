/*
 * Renders a 48dp-high outlined button whose only content is one fixed drawable icon, with no text.
 * The caller supplies only the modifier and click handler through ButtonSSOStateUI, while shape,
 * border and colors come from constants and the app theme.
 */
package com.valvonix.uikit.design_system.view.button.sso

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun ButtonSSO(uiState: ButtonSSOStateUI) {
    // Height is chained onto the caller's modifier, so the caller's other modifiers are kept
    // rather than replaced.
    val modifier = uiState.modifier.height(48.dp)
    val shape = RoundedCornerShape(12.dp)
    val stroke = BorderStroke(0.5.dp, AppThemeParam.colors.strokePrimary)
    val colors = ButtonDefaults.outlinedButtonColors(
        containerColor = AppThemeParam.colors.backgroundPrimaryElevated,
    )
    // Zero content padding lets the 24dp icon sit inside the 48dp height with no added inset.
    val padding = PaddingValues(0.dp)

    OutlinedButton(
        onClick = uiState.onClick,
        modifier = modifier,
        border = stroke,
        colors = colors,
        shape = shape,
        contentPadding = padding,
    ) {
        // An unspecified tint draws the drawable in its own colors instead of the button's content
        // color.
        Icon(
            painter = painterResource(id = com.valvonix.uikit.R.drawable.ic_google),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified,
        )
    }

}
