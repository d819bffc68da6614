/*
 * Wraps the 2FA login screen in a Material 3 Surface, feeding it the fixed test state instead of a
 * live one.
 */
package com.valvonix.auth.presentation.ui.login_2fa

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun SurfaceContent() {
    Surface {
        LoginScreenContent()
    }
}

@Composable
fun LoginScreenContent() {
    Login2FAScreen(testLogin2FAScreenUiState)
}
