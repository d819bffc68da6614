/*
 * Draws a letter avatar. A tinted brand background fills the parent, and the first character of
 * avatarLetter, upper-cased, sits in its centre. The text style grows with AvatarSize, and the
 * letter colour passes through transformForEnabled with the enabled flag.
 */
package com.valvonix.uikit.design_system.view.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
internal fun AvatarWithLatter(uiState: AvatarUiState.AvatarWithLatter) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppThemeParam.colors.transparentBranded),
        contentAlignment = Alignment.Center
    ) {
        // take(1) returns an empty string for empty input, so an empty letter draws nothing
        // instead of failing; for example "delta" shows "D".
        Text(
            text = uiState.avatarLetter.take(1).uppercase(),
            style = when (uiState.avatarSize) {
                AvatarSize.M -> AppThemeParam.typography.subheadSemiBold
                AvatarSize.L -> AppThemeParam.typography.headlineSemiBold
                AvatarSize.XL -> AppThemeParam.typography.title2SemiBold
            },
            color = AppThemeParam.colors.accentBranded.transformForEnabled(uiState.enabled)
        )
    }
}
