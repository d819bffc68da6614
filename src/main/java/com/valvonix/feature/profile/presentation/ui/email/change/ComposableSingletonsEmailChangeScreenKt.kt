package com.valvonix.feature.profile.presentation.ui.email.change

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Shows the email change screen with its test UI state.
@Composable
internal fun invokeEmailChangeScreenLambda(): Unit {
    EmailChangeScreen(testEmailChangeScreenUiState)
}

@Composable
internal fun invokeSurfaceLambda(): Unit {
    // Surface supplies the theme's background and content colors the screen draws against.
    Surface() {
        invokeEmailChangeScreenLambda()
    }
}
