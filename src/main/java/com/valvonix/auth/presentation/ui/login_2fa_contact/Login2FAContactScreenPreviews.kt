package com.valvonix.auth.presentation.ui.login_2fa_contact

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Shows the screen inside a surface, filled with test data.
@Composable
private fun renderSurfacePreview() {
    // Surface supplies theme background and content color, matching how the screen renders in-app.
    Surface {
        Login2FAContactScreen(testLogin2FAContactScreenUiState)
    }
}
