/*
 * Draws a small rounded icon button, driven entirely by one ArrowDownViewUiState: click handler,
 * enabled flag, skeleton placeholder, drawable and test tag. The modifier order matters: the
 * placeholder and size wrap everything, then the border and background are drawn at that size, and
 * the final 4dp padding insets only the icon. Changing that order moves the padding outside the
 * drawn shape.
 */
package com.valvonix.uikit.design_system.view.account_card.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.placeholder
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun ArrowDownView(uiState: ArrowDownViewUiState) {
    IconButton(
        onClick = uiState.onClick,
        enabled = uiState.isEnabled,
        modifier = Modifier
            .placeholder(visible = uiState.isSkeleton)
            .size(24.dp)
            .testTagAndId(uiState.testTag)
            .border(0.5.dp, color = AppThemeParam.colors.strokeSecondary, shape = RoundedCornerShape(8.dp))
            .background(color = AppThemeParam.colors.controlsAlternative, shape = RoundedCornerShape(8.dp))
            .padding(4.dp)
    ) {
        Icon(
            painter = painterResource(id = uiState.resId),
            contentDescription = "Go to account card screen",
            tint = if (uiState.isEnabled) {
                AppThemeParam.colors.controlsSecondaryActive
            } else {
                AppThemeParam.colors.controlsSecondaryActive.copy(alpha = 0.5f)
            },
            modifier = Modifier.size(24.dp)
        )
    }
}
