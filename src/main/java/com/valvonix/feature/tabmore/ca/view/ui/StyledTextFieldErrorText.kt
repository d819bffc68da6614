/*
 * Draws an error message line in the theme's error color with fixed 12 sp normal-weight fontSfPro
 * styling, start-aligned.
 */
package com.valvonix.feature.tabmore.ca.view.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valvonix.resource.ui.theme.textFieldErrorColor
import com.valvonix.uikit.old.fontSfPro

/**
 * As an extension on AnimatedVisibilityScope, it can only be invoked as AnimatedVisibility
 * content, so its enter and exit animations come from that caller.
 */
private class StyledTextFieldErrorText(
    private val errorText: String,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        // Adds 4 dp above the message, and the explicit 14.32 sp line height fixes spacing for the
        // 12 sp size instead of relying on theme defaults.
        Text(
            text = errorText,
            modifier = Modifier.padding(top = 4.dp),
            color = textFieldErrorColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = fontSfPro,
            textAlign = TextAlign.Start,
            lineHeight = 14.32.sp,
        )
    }
}
