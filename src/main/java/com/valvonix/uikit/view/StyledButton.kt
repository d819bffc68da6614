package com.valvonix.uikit.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valvonix.uikit.design_system.view.button.Button
import com.valvonix.uikit.design_system.view.button.ButtonSize
import com.valvonix.uikit.design_system.view.button.ButtonState
import com.valvonix.uikit.design_system.view.button.ButtonStateUI
import com.valvonix.uikit.design_system.view.button.ButtonStyle
import com.valvonix.uikit.utils.testTagAndId

/** The older name of the design-system fill button: full width, large; disabled while [enabled] is false. */
@Composable
fun StyledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    enabled: Boolean = true,
) = Button(
    ButtonStateUI(
        text = text,
        modifier = modifier.fillMaxWidth().let { if (testTag != null) it.testTagAndId(testTag) else it },
        size = ButtonSize.L,
        style = ButtonStyle.FILL,
        state = if (enabled) ButtonState.DEFAULT else ButtonState.DISABLE,
        onClick = onClick,
    )
)
