package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valvonix.feature.profile.presentation.ui.document.agreement.ClientAgreementScreen
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreen
import com.valvonix.feature.profile.presentation.ui.email.change.EmailChangeScreen
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreen
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreen

/**
 * These use the same destination content shape as the auth renderers,
 * AnimatedContentScope.(NavBackStackEntry) -> Unit. Being internal, they can be called only from
 * within this module. No screen receives the entry, so any data a screen needs must reach it some
 * other way than this call.
 */
@Composable
internal fun AnimatedContentScope.renderProfile(entry: NavBackStackEntry) {
    ProfileScreen()
}

@Composable
internal fun AnimatedContentScope.renderClientAgreement(entry: NavBackStackEntry) {
    ClientAgreementScreen()
}

@Composable
internal fun AnimatedContentScope.renderEmailChange(entry: NavBackStackEntry) {
    EmailChangeScreen()
}

@Composable
internal fun AnimatedContentScope.renderPhoneVerify(entry: NavBackStackEntry) {
    PhoneVerifyScreen()
}

@Composable
internal fun AnimatedContentScope.renderPhoneNew(entry: NavBackStackEntry) {
    PhoneNewScreen()
}

@Composable
internal fun AnimatedContentScope.renderEmailVerify(entry: NavBackStackEntry) {
    EmailVerifyScreen()
}

@Composable
internal fun AnimatedContentScope.renderDocumentVerify(entry: NavBackStackEntry) {
    DocumentVerifyScreen()
}
