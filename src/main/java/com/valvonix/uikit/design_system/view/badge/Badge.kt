/*
 * Draws a badge as a single-line caption on a rounded 6 dp background. The text and background
 * colours come from BadgeColor, or grey is used when the badge is unavailable. A skeleton
 * placeholder of the same shape is applied before the background, and the badge is tagged by its
 * colour name, for example "Badge.POSITIVE".
 */
package com.valvonix.uikit.design_system.view.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.badge.state.BadgeColor
import com.valvonix.uikit.design_system.view.badge.state.BadgeUiState
import com.valvonix.uikit.utils.testTagAndId

/**
 * The text in the accent colour on the same accent at low alpha; an unavailable badge is grey.
 */
@Composable
fun Badge(badgeUiState: BadgeUiState) {
    val colors = AppThemeParam.colors
    // isAvailable is checked before the colour, so an unavailable badge of any colour gets
    // tertiary text on grey. The colour still sets the test tag.
    val (text, background) = if (!badgeUiState.isAvailable) colors.textTertiary to colors.transparentGray10 else when (badgeUiState.color) {
        BadgeColor.POSITIVE -> colors.accentPositive to colors.transparentPositive
        BadgeColor.NEGATIVE -> colors.accentNegative to colors.transparentNegative
        // PRIMARY is the one colour whose text is not an accent; it pairs primary text with the
        // grey background.
        BadgeColor.PRIMARY -> colors.textPrimary to colors.transparentGray10
        BadgeColor.WARNING -> colors.accentWarning to colors.transparentWarning
        BadgeColor.BRAND -> colors.accentBranded to colors.transparentBranded
        BadgeColor.LINK -> colors.accentLink to colors.transparentLink
    }
    // The placeholder and the background share one shape, so both have the same 6 dp corners.
    val shape = RoundedCornerShape(6.dp)
    Text(
        text = badgeUiState.text,
        style = AppThemeParam.typography.caption1SemiBold,
        color = text,
        maxLines = 1,
        modifier = Modifier
            .placeholder(badgeUiState.isSkeleton, shape)
            .background(background, shape)
            .padding(horizontal = 6.dp, vertical = 2.dp)
            .testTagAndId("Badge.${badgeUiState.color.name}")
    )
}
