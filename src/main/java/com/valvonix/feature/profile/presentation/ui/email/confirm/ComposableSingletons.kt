/*
 * Two preview helpers: one renders EmailConfirmScreen with testEmailConfirmScreenUiState, and the
 * other wraps that same preview in a Material3 Surface.
 */
package com.valvonix.feature.profile.presentation.ui.email.confirm

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
internal fun previewEmailConfirmScreen() {
    EmailConfirmScreen(testEmailConfirmScreenUiState)
}

@Composable
internal fun previewEmailConfirmSurface() {
    Surface {
        previewEmailConfirmScreen()
    }
}
