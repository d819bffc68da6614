/*
 * Holds one composable lambda, created once when the object is first accessed, that draws a 24 dp
 * cross icon tinted with the theme's secondary-active controls colour; the success screen passes
 * it as its nav bar close button's content.
 */
package com.valvonix.partnership.view.screen.cancel_code

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.partnership.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

object ComposableSingletonsSuccessCancelCodeScreen {
    val lambda: @Composable (() -> Unit) = {
        Icon(
            painterResource(R.drawable.ic_ds_cross),
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = AppThemeParam.colors.controlsSecondaryActive
        )
    }
}
