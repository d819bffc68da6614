/*
 * Wraps the Material switch in design-system colours. The track is brand-coloured when checked,
 * the track and border use the inactive-controls colour when unchecked, and the thumb is white
 * either way. checked, enabled and the callback pass straight through. The caller's modifier gets
 * the fixed test tag Switch, so every switch shares that tag.
 */
package com.valvonix.uikit.design_system.view.switch_

import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId
import androidx.compose.material3.Switch as MaterialSwitch

@Composable
fun Switch(uiState: SwitchUiState) {
    MaterialSwitch(
        checked = uiState.checked,
        onCheckedChange = uiState.onCheckedChange,
        enabled = uiState.enabled,
        modifier = uiState.modifier.testTagAndId("Switch"),
        colors = SwitchDefaults.colors(
            checkedTrackColor = AppThemeParam.colors.accentBranded,
            checkedThumbColor = AppThemeParam.colors.absoluteWhite,
            uncheckedTrackColor = AppThemeParam.colors.controlsInactive,
            uncheckedThumbColor = AppThemeParam.colors.absoluteWhite,
            uncheckedBorderColor = AppThemeParam.colors.controlsInactive,
        )
    )
}
