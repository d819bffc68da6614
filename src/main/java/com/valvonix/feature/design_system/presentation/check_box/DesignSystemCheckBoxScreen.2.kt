/*
 * Puts a screen titled "Check box" in the shared container, passing an empty content lambda, so it
 * has no body content.
 */
package com.valvonix.feature.design_system.presentation.check_box

import androidx.compose.runtime.Composable
import com.valvonix.feature.design_system.presentation.view.screen_container.DesignSystemScreenContainer

@Composable
fun DesignSystemCheckBoxScreen() {
    DesignSystemScreenContainer(
        title = "Check box",
    ) {
    }
}
