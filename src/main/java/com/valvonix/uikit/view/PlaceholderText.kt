/*
 * Draws placeholder text in the theme's placeholder color, leaving font and size to the
 * surrounding text style.
 */
package com.valvonix.uikit.view

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.valvonix.uikit.theme.textFieldPlaceholderTextColor

@Composable
fun PlaceholderText(
    text: String
) {
    Text(
        text = text,
        color = textFieldPlaceholderTextColor
    )
}
