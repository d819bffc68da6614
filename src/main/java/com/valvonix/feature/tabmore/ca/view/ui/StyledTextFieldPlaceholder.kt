/*
 * Placeholder slot content that renders the given string as Text in the theme's placeholder color,
 * leaving all other styling to the surrounding text style.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.valvonix.resource.ui.theme.textFieldPlaceholderTextColor

private class StyledTextFieldPlaceholder(
    private val placeholder: String,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = placeholder,
            color = textFieldPlaceholderTextColor,
        )
    }
}
