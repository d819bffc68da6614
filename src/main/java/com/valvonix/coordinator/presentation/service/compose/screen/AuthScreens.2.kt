package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreen
import com.valvonix.auth.presentation.ui.login.LoginScreen
import com.valvonix.auth.presentation.ui.login_2fa.Login2FAScreen
import com.valvonix.auth.presentation.ui.login_2fa_contact.Login2FAContactScreen
import com.valvonix.auth.presentation.ui.login_2fa_sms.Login2FASmsScreen
import com.valvonix.auth.presentation.ui.registration.RegistrationScreen
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreen

/**
 * Each renderer here has the navigation-compose destination content shape,
 * AnimatedContentScope.(NavBackStackEntry) -> Unit, so it can be called from a composable() route
 * body. The screens take no arguments, so route arguments in the entry do not reach them through
 * this call.
 */
@Composable
internal fun AnimatedContentScope.renderPinCreate(backStackEntry: NavBackStackEntry) {
    PinCreateScreen()
}

@Composable
internal fun AnimatedContentScope.renderLogin2FAContact(backStackEntry: NavBackStackEntry) {
    Login2FAContactScreen()
}

@Composable
internal fun AnimatedContentScope.renderResetPassword(backStackEntry: NavBackStackEntry) {
    ResetPasswordScreen()
}

@Composable
internal fun AnimatedContentScope.renderLogin2FASms(backStackEntry: NavBackStackEntry) {
    Login2FASmsScreen()
}

@Composable
internal fun AnimatedContentScope.renderRegistration(backStackEntry: NavBackStackEntry) {
    RegistrationScreen()
}

@Composable
internal fun AnimatedContentScope.renderLogin(backStackEntry: NavBackStackEntry) {
    LoginScreen()
}

@Composable
internal fun AnimatedContentScope.renderLogin2FA(backStackEntry: NavBackStackEntry) {
    Login2FAScreen()
}
