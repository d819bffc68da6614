package com.valvonix.feature.design_system.presentation.spinner

import androidx.compose.runtime.Composable

import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer

@Composable
internal fun DesignSystemSpinnerScreen() {
    // The sections render top to bottom in the order they are called.
    DesignSystemScreenContainer(screenTitle = "Spinner") {
        SpinnerSection.spinnerSizes()
        SpinnerSection.spinnerColors()
        SpinnerSection.spinnerBorder()
        SpinnerSection.spinnerInheritColorDemo()

    }
}
