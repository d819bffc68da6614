package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.navigation.NavGraphBuilder
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.feature.profile.presentation.ui.email.confirm.EmailConfirmScreen
import com.valvonix.feature.profile.presentation.ui.phone.confirm.PhoneConfirmScreen

/**
 * Registers the verification and profile destinations. startDestinationScreen only supplies
 * fallback error text to the two confirm screens.
 */
fun NavGraphBuilder.verifyScreens(startDestinationScreen: ComposeScreen) {
	composableInner(ComposeScreenRouteTemplate.DocumentVerifyScreen.routeTemplate) {
		DocumentVerifyScreen()
	}
	composableInner(ComposeScreenRouteTemplate.PhoneVerifyScreen.routeTemplate) {
		PhoneVerifyScreen()
	}
	// A literal "null" argument string counts as absent, so the fallback applies.
	composableInner(ComposeScreenRouteTemplate.PhoneConfirmScreen.routeTemplate) { backStackEntry ->
		// The navigation argument wins; the start destination's error text is the fallback
		val verificationErrorText = backStackEntry.arguments?.getString("phoneVerificationErrorText")?.takeIf { it != "null" }
			?: (startDestinationScreen as? ComposeScreen.PhoneConfirmScreen)?.errorText

		PhoneConfirmScreen(
			errorText = verificationErrorText,
		)
	}
	composableInner(ComposeScreenRouteTemplate.PhoneNewScreen.routeTemplate) {
		PhoneChangeScreen()
	}
	composableInner(ComposeScreenRouteTemplate.EmailVerifyScreen.routeTemplate) {
		EmailVerifyScreen()
	}
	composableInner(ComposeScreenRouteTemplate.EmailChangeScreen.routeTemplate) {
		EmailChangeScreen()
	}
	// Same precedence as the phone screen: a literal "null" argument falls back to the start
	// destination's text.
	composableInner(ComposeScreenRouteTemplate.EmailConfirmScreen.routeTemplate) { backStackEntry ->
		// The navigation argument wins; the start destination's error text is the fallback
		val verificationErrorText = backStackEntry.arguments?.getString("emailVerificationErrorText")?.takeIf { it != "null" }
			?: (startDestinationScreen as? ComposeScreen.EmailConfirmScreen)?.errorText

		EmailConfirmScreen(
			errorText = verificationErrorText,
		)
	}
	composableInner(ComposeScreenRouteTemplate.ProfileScreen.routeTemplate) {
		ProfileScreen()
	}
	composableInner(ComposeScreenRouteTemplate.ClientAgreementScreen.routeTemplate) {
		ClientAgreementScreen()
	}
}
