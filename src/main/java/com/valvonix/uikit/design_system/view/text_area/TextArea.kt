/*
 * Builds a bordered multi-line field whose text lives with the caller. uiState.text is displayed,
 * and edits are sent back through onTextChanged. Focus is the only state held here, and together
 * with isError and enabled it chooses the border colour. A hint is drawn under the input while the
 * text is empty, and isSkeleton covers the field box with a placeholder.
 */
package com.valvonix.uikit.design_system.view.text_area

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.valvonix.uikit.design_system.color.transformForEnabled
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.design_system.theme.AppThemeParam
import com.valvonix.uikit.utils.testTagAndId

/**
 * Multi-line input. Edits longer than maxLength are dropped; with a maxLength the counter
 * "length/maxLength" is shown under the field.
 */
@Composable
fun TextArea(uiState: TextAreaUiState) {
    // Written by onFocusChanged on the input and read for the border. Because it uses remember, it
    // is not kept across configuration changes.
    var isFocused by remember { mutableStateOf(false) }
    // The order of the branches matters: an error border wins over focus, so a focused field in
    // error keeps the negative accent. The focused stroke is the one colour not passed through
    // transformForEnabled.
    val borderColor = when {
        uiState.isError -> AppThemeParam.colors.accentNegative.transformForEnabled(uiState.enabled)
        isFocused -> AppThemeParam.colors.strokeSecondary
        else -> AppThemeParam.colors.strokePrimary.transformForEnabled(uiState.enabled)
    }
    // The hint reuses this style with only the colour swapped, so hint and typed text match in
    // font and size.
    val textStyle = AppThemeParam.typography.callout
        .copy(color = AppThemeParam.colors.textPrimary.transformForEnabled(uiState.enabled))

    Column(
        modifier = Modifier.padding(uiState.paddingValues),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Only a minimum height is set, so the box grows with its text. The 112dp minimum minus
        // 24dp of vertical padding leaves at least 88dp for the input.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 112.dp)
                .placeholder(uiState.isSkeleton)
                .border(0.5.dp, borderColor, RoundedCornerShape(12.dp))
                .background(AppThemeParam.colors.backgroundPrimaryElevated, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The hint is drawn first in the same Box, so the empty input lies over it at the same
            // top-start corner.
            if (uiState.text.isEmpty()) {
                Text(
                    text = uiState.placeholder,
                    style = textStyle.copy(color = AppThemeParam.colors.textSecondary),
                )
            }
            // The limit is checked against the whole new text, so an edit that would pass it is
            // dropped entirely, not cut. For example, with maxLength 100, pasting 10 characters
            // into 95 keeps the 95.
            BasicTextField(
                value = uiState.text,
                onValueChange = { text ->
                    if (uiState.maxLength == null || text.length <= uiState.maxLength) {
                        uiState.onTextChanged(text)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { isFocused = it.isFocused }
                    .testTagAndId("TextArea.Input"),
                enabled = uiState.enabled,
                readOnly = uiState.readOnly,
                textStyle = textStyle,
                keyboardOptions = uiState.keyboardOptions,
                keyboardActions = uiState.keyboardActions,
                cursorBrush = SolidColor(AppThemeParam.colors.textPrimary),
            )
        }
        // The counter shows the character count of uiState.text, starting at "0/200" for empty
        // text when maxLength is 200.
        if (uiState.maxLength != null) {
            Text(
                modifier = Modifier
                    .align(Alignment.End)
                    .testTagAndId("TextArea.Counter"),
                text = "${uiState.text.length}/${uiState.maxLength}",
                style = AppThemeParam.typography.footnote,
                color = AppThemeParam.colors.textSecondary,
            )
        }
    }
}
