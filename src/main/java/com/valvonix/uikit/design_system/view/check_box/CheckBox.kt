/*
 * CheckBox draws a tappable row with a 24dp mark chosen by CheckBoxType, followed by the text.
 * CheckBoxState sets two things independently. One is whether the row is enabled: full opacity and
 * clickable, or half opacity and no clicks. The other is whether the error colour is used.
 */
package com.valvonix.uikit.design_system.view.check_box

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.R
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

@Composable
fun CheckBox(uiState: CheckBoxStateUI) {
    val state = uiState.state
    // clickable carries Role.Checkbox for accessibility and only reports the tap. The test tag
    // includes the type name, for example CheckBox.CHECKED, so tests can read the current mark.
    Row(
        modifier = Modifier
            .padding(uiState.paddingValues)
            .alpha(if (state.isEnabled) 1f else 0.5f)
            .clickable(enabled = state.isEnabled, role = Role.Checkbox, onClick = uiState.onClick)
            .testTagAndId("CheckBox.${uiState.type.name}"),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        when (uiState.type) {
            CheckBoxType.CHECKED -> Image(painterResource(R.drawable.ic_check_box_checked), null, Modifier.size(24.dp))
            CheckBoxType.INDETERMINATE -> Image(painterResource(R.drawable.ic_check_box_indeterminate), null, Modifier.size(24.dp))
            // The unchecked mark is drawn in code: 2dp padding plus a 20dp square makes 24dp, the
            // same as the two images, so the text does not shift when the type changes. Only this
            // mark takes the error colour; the checked and indeterminate images stay as they are.
            CheckBoxType.UNCHECKED -> Box(
                Modifier
                    .padding(2.dp)
                    .size(20.dp)
                    .border(
                        1.5.dp,
                        if (state.isError) AppThemeParam.colors.accentNegative else AppThemeParam.colors.strokeSecondary,
                        RoundedCornerShape(4.dp)
                    )
            )
        }
        // The text also takes the error colour. maxLines defaults to Int.MAX_VALUE, so the text
        // ellipsizes only when the caller sets a limit.
        Text(
            text = uiState.text,
            style = AppThemeParam.typography.subhead,
            color = if (state.isError) AppThemeParam.colors.accentNegative else AppThemeParam.colors.textPrimary,
            maxLines = uiState.maxLines,
            overflow = TextOverflow.Ellipsis
        )
    }
}
