/*
 * Adapts the authentication screens (login, the two-factor steps, registration, PIN creation and
 * password reset) into content functions that share one signature, an AnimatedContentScope plus a
 * NavBackStackEntry, which is the pair Navigation Compose gives a composable destination's
 * content. Each function only emits its screen, with no shared state and no required call order.
 */
package com.valvonix.app.coordinator.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Composable
internal fun loginContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.auth.presentation.ui.login.LoginScreen()
}

/**
 * The two-factor flow is split over three adapters, this one and the contact and SMS ones below,
 * so each step can be its own destination.
 */
@Composable
internal fun login2FAContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.auth.presentation.ui.login_2fa.Login2FAScreen()
}

@Composable
internal fun registrationContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.auth.presentation.ui.registration.RegistrationScreen()
}

@Composable
internal fun pinCreateContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.auth.presentation.ui.create_pin.PinCreateScreen()
}

@Composable
internal fun resetPasswordContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreen()
}

@Composable
internal fun login2FAContactContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.auth.presentation.ui.login_2fa_contact.Login2FAContactScreen()
}

@Composable
internal fun login2FASmsContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.auth.presentation.ui.login_2fa_sms.Login2FASmsScreen()
}
