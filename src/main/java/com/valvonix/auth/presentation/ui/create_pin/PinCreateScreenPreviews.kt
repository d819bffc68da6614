/*
 * Composable that shows PinCreateScreen, filled with testPinCreateScreenUiState, inside a Material
 * 3 Surface.
 */
package com.valvonix.auth.presentation.ui.create_pin

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun SurfacePreview() {
    Surface {
        PinCreateScreen(testPinCreateScreenUiState)
    }
}
