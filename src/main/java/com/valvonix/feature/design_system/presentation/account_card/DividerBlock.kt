/*
 * Draws the gap placed between catalogue sections, with an optional thin themed line.
 */
package com.valvonix.feature.design_system.presentation.account_card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun DividerBlock(enabled: Boolean = false){
    // Only when enabled is a 3 dp full-width line in the overlay color drawn. Either way a 24 dp
    // spacer follows, so a disabled call adds 24 dp and an enabled one adds 27 dp.
    if (enabled)
        Spacer(modifier = Modifier
            .height(3f.dp)
            .fillMaxWidth()
            .background(AppThemeParam.colors.backgroundOverlay))
    Spacer(modifier = Modifier.height(24f.dp))
}
