/*
 * Composable lambdas that draw the registration screen from the sample state and wrap it in a
 * Material 3 Surface.
 */
package com.valvonix.auth.presentation.ui.registration

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal val registrationScreenContent: @Composable () -> Unit = {
    RegistrationScreen(testRegistrationScreenUiState)
}

internal val surfaceContent: @Composable () -> Unit = {
    Surface(content = registrationScreenContent)
}
