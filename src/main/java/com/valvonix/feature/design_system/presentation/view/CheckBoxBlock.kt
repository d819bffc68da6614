/*
 * Shows a title followed by a Material 3 checkbox in one horizontal row, with both wired to the
 * same caller callback. The component keeps no state: the caller passes checked and must feed the
 * reported value back, or the box never changes.
 */
package com.valvonix.feature.design_system.presentation.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.valvonix.uikit.design_system.theme.AppThemeParam

@Composable
fun CheckBoxBlock(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {

    Row(
        modifier = Modifier
            .clickable {
                // Row taps report the inverse of the current value, so tapping the title while
                // checked is false sends true, as a tap on the box would.
                onCheckedChange(!checked)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier,
            color = AppThemeParam.colors.textHeadline,
            style = AppThemeParam.typography.body,
        )

        // Colors are positional in material3 order (checked, unchecked, checkmark, then disabled
        // checked, unchecked and indeterminate), and the three disabled ones are the same color at
        // half alpha.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                onCheckedChange(it)
            },
            colors = CheckboxDefaults.colors(
                AppThemeParam.colors.controlsPrimaryActive,
                AppThemeParam.colors.controlsTertiaryActive,
                AppThemeParam.colors.iconsInverted,
                AppThemeParam.colors.controlsSecondaryActive.copy(alpha = 0.5f),
                AppThemeParam.colors.controlsSecondaryActive.copy(alpha = 0.5f),
                AppThemeParam.colors.controlsSecondaryActive.copy(alpha = 0.5f),
            ),
        )
    }
}
