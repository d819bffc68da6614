/*
 * Wraps the profile feature's screens in adapters with the same scope-and-entry signature as the
 * authentication ones. These cover phone and email verification and change, the client agreement,
 * document verification and the main profile. Each adapter calls its screen with no arguments, so
 * nothing from the back-stack entry reaches a screen through this code.
 */
package com.valvonix.app.coordinator.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

@Composable
internal fun phoneVerifyContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreen()
}

@Composable
internal fun emailChangeContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.feature.profile.presentation.ui.email.change.EmailChangeScreen()
}

@Composable
internal fun emailVerifyContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreen()
}

@Composable
internal fun phoneNewContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen()
}

@Composable
internal fun clientAgreementContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.feature.profile.presentation.ui.document.agreement.ClientAgreementScreen()
}

/**
 * The main profile screen is reached through the same kind of adapter as the verification and
 * document screens grouped here.
 */
@Composable
internal fun profileContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.feature.profile.presentation.ui.main.ProfileScreen()
}

@Composable
internal fun documentVerifyContent(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreen()
}
