package com.valvonix.uikit.design_system.view.spinner

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Spinner(
    spinnerStateUI: SpinnerStateUI
) {
    // Diameter and stroke width both come from spinnerSize; colour comes separately from
    // spinnerType.
    CircularProgressIndicator(
        modifier = Modifier.size(spinnerStateUI.spinnerSize.size),
        color = spinnerStateUI.spinnerType.color(),
        strokeWidth = spinnerStateUI.spinnerSize.strokeWidth,
    )
}
