/*
 * Wraps the design-system Button as a full-width, extra-large verification button, tagged for
 * tests, with the caller's style, state and click handler passed through.
 */
package com.valvonix.feature.profile.presentation.ui.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

@Composable
internal fun VerifyItemButton(
    text: String,
    testTag: String,
    onClick: () -> Unit,
    style: ButtonStyle,
    buttonState: ButtonState = ButtonState.DEFAULT,
) {
    // Width and XL size are fixed, so only text, tag, style, state and click differ between uses;
    // state falls back to DEFAULT.
    Button(
        ButtonStateUI(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .testTagAndId(testTag),
            size = ButtonSize.XL,
            style = style,
            state = buttonState,
            onClick = onClick,
        )
    )
}
