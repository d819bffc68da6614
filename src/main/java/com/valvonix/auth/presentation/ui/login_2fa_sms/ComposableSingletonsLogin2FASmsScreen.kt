/*
 * Renders Login2FASmsScreen in a Material 3 Surface with the fixed test state, for the IDE
 * preview.
 */
package com.valvonix.auth.presentation.ui.login_2fa_sms

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun previewSurfaceLoginScreen() {
    Surface {
        Login2FASmsScreen(testLogin2FASmsScreenUiState)
    }
}
