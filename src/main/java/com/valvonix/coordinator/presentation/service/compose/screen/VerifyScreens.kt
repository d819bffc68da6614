/*
 * Declares the navigation destinations for the profile, agreement, document, email and phone
 * verification screens. verifyScreens registers route templates from ComposeScreenRouteTemplate on
 * a NavGraphBuilder through composableInner, and most of those destinations take no input. The two
 * confirm destinations read a string argument from their back stack entry and, when it is missing,
 * fall back to the start destination's errorText. The render functions draw a single screen inside
 * an AnimatedContentScope.
 */
package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.feature.profile.presentation.ui.document.agreement.ClientAgreementScreen
import com.valvonix.feature.profile.presentation.ui.document.verify.DocumentVerifyScreen
import com.valvonix.feature.profile.presentation.ui.email.change.EmailChangeScreen
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreen
import com.valvonix.feature.profile.presentation.ui.email.verify.EmailVerifyScreen
import com.valvonix.feature.profile.presentation.ui.main.ProfileScreen
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreen
import com.valvonix.feature.profile.presentation.ui.phone.new_.PhoneNewScreen
import com.valvonix.feature.profile.presentation.ui.phone.verify.PhoneVerifyScreen

/**
 * None of the render functions reads its entry parameter, because each screen they draw is built
 * without arguments.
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
internal fun AnimatedContentScope.renderEmailVerify(entry: NavBackStackEntry) {
    EmailVerifyScreen()
}

@Composable
internal fun AnimatedContentScope.renderDocumentVerify(entry: NavBackStackEntry) {
    DocumentVerifyScreen()
}

/**
 * startDestinationScreen is consulted only by the phone and email confirm destinations, and only
 * when it is the matching confirm subtype.
 */
fun NavGraphBuilder.verifyScreens(startDestinationScreen: ComposeScreen) {
	composableInner(ComposeScreenRouteTemplate.DocumentVerifyScreen.routeTemplate) {
		DocumentVerifyScreen()
	}
	composableInner(ComposeScreenRouteTemplate.PhoneVerifyScreen.routeTemplate) {
		PhoneVerifyScreen()
	}
	// The takeIf treats the literal text "null" as absent. For example, an argument of "null" with
	// a start destination PhoneConfirmScreen whose errorText is "X" yields "X". An argument of ""
	// stays "", since only "null" is filtered.
	composableInner(ComposeScreenRouteTemplate.PhoneConfirmScreen.routeTemplate) { backStackEntry ->
		// The navigation argument wins; the start destination's error text is the fallback
		val verificationErrorText = backStackEntry.arguments?.getString("phoneVerificationErrorText")?.takeIf { it != "null" }
			?: (startDestinationScreen as? ComposeScreen.PhoneConfirmScreen)?.errorText

		// The resolved text is still null when neither source supplies it, and it is passed as the
		// phone parameter.
		PhoneConfirmScreen(
			phone = verificationErrorText,
		)
	}
	composableInner(ComposeScreenRouteTemplate.EmailVerifyScreen.routeTemplate) {
		EmailVerifyScreen()
	}
	composableInner(ComposeScreenRouteTemplate.EmailChangeScreen.routeTemplate) {
		EmailChangeScreen()
	}
	// The text resolves as for phone confirm, but is keyed on "emailVerificationErrorText" and
	// ComposeScreen.EmailConfirmScreen.
	composableInner(ComposeScreenRouteTemplate.EmailConfirmScreen.routeTemplate) { backStackEntry ->
		// The navigation argument wins; the start destination's error text is the fallback
		val verificationErrorText = backStackEntry.arguments?.getString("emailVerificationErrorText")?.takeIf { it != "null" }
			?: (startDestinationScreen as? ComposeScreen.EmailConfirmScreen)?.errorText

		EmailConfirmScreen(
			email = verificationErrorText,
		)
	}
	composableInner(ComposeScreenRouteTemplate.ProfileScreen.routeTemplate) {
		ProfileScreen()
	}
	composableInner(ComposeScreenRouteTemplate.ClientAgreementScreen.routeTemplate) {
		ClientAgreementScreen()
	}
}

/**
 * This draws PhoneNewScreen, a screen that verifyScreens does not register.
 */
@Composable
internal fun AnimatedContentScope.renderPhoneNew(entry: NavBackStackEntry) {
    PhoneNewScreen()
}
