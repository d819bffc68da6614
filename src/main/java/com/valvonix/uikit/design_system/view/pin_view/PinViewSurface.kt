/*
 * Hosts PinViewContent inside a Material 3 Surface for its themed background.
 */
package com.valvonix.uikit.design_system.view.pin_view

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun PinViewSurface() {
    Surface {
        PinViewContent()
    }
}
