/*
 * RadioButton turns RadioButtonUiState into one row per option. Each row is selectable as a whole
 * and reports its index through onClick. The selection itself is read from selectIndex, so the
 * caller must update selectIndex for the mark to move.
 */
package com.valvonix.uikit.design_system.view.radio_button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.design_system.view.radio_button.state.RadioButtonUiState
import com.valvonix.uikit.utils.testTagAndId

/** The options one under another; an option can be chosen when both it and the group are enabled. */
@Composable
fun RadioButton(uiState: RadioButtonUiState) {
    val colors = AppThemeParam.colors
    Column(modifier = Modifier.fillMaxWidth()) {
        // A selectIndex outside the option range selects nothing. A disabled option still shows as
        // selected if its index matches.
        uiState.options.forEachIndexed { index, option ->
            val enabled = uiState.enable && option.enabled
            val selected = index == uiState.selectIndex
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = selected, enabled = enabled, role = Role.RadioButton) { uiState.onClick(index) }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .testTagAndId("RadioButton.Option$index"),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The name is fully qualified because this function shadows the material3 one.
                // onClick is null, so the circle only draws, and the row's selectable handles taps
                // and semantics.
                androidx.compose.material3.RadioButton(
                    selected = selected,
                    onClick = null,
                    enabled = enabled,
                    colors = RadioButtonDefaults.colors(selectedColor = colors.accentBranded, unselectedColor = colors.iconsSecondary),
                )
                Column {
                    // Disabled options dim the caption to the tertiary colour, while the subtitle
                    // keeps the secondary colour either way.
                    Text(option.caption, style = AppThemeParam.typography.body, color = if (enabled) colors.textHeadline else colors.textTertiary)
                    option.subtitle?.let { Text(it, style = AppThemeParam.typography.subhead, color = colors.textSecondary) }
                }
            }
        }
    }
}
