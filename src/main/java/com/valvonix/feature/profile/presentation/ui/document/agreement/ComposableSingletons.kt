/*
 * Provides a preview that renders the agreement screen with test state inside a Surface, plus a
 * shared cross icon composable.
 */
package com.valvonix.feature.profile.presentation.ui.document.agreement

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valvonix.feature.profile.R
import com.valvonix.uikit.design_system.theme.AppThemeParam

@Preview
@Composable
private fun renderSurfacePreview() {
    Surface {
        ClientAgreementScreen(testClientAgreementScreenUiState)
    }
}

//--- renderCrossIcon ---
@Composable
internal fun renderCrossIcon() {
    // The icon is drawn at a fixed 24 dp and tinted with the theme's secondary active controls
    // colour.
    Icon(
        painter = painterResource(id = R.drawable.ic_ds_cross),
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = AppThemeParam.colors.controlsSecondaryActive,
    )
}
