/*
 * Renders LoginScreen with the fixed sample login state inside a Material 3 Surface.
 */
package com.valvonix.auth.presentation.ui.login

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun SurfaceLoginScreenPreview() {
    Surface { LoginScreen(testLoginScreenUiState) }
}
