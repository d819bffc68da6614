/*
 * Registers the authentication destinations on a Compose navigation graph, binding each route
 * template to its screen through composableInner. Registration and login pass the four transition
 * values explicitly, while the others pass only a route. Change password is the only destination
 * that reads data, taking its token from the back stack entry or from the start destination.
 */
package com.valvonix.app.coordinator.compose

import androidx.navigation.NavGraphBuilder
import com.valvonix.auth.presentation.ui.change_password.ChangePasswordScreen
import com.valvonix.domain.coordinator.ComposeScreen
import com.valvonix.domain.coordinator.ComposeScreenRouteTemplate
import com.valvonix.presentation.ui.MainView

fun NavGraphBuilder.authScreens(startDestinationScreen: ComposeScreen, mainView: MainView) {
    // If the route has no resetPasswordTokenParam and the start destination is another kind of
    // ComposeScreen, such as a login screen, the safe cast yields null and ChangePasswordScreen
    // gets a null token.
    composableInner(
        route = ComposeScreenRouteTemplate.ChangePasswordScreen.routeTemplate,
    ) { backStackEntry ->
        // Prefer the token from the route arguments, else take it from the start destination screen
        ChangePasswordScreen(
            backStackEntry.arguments?.getString("resetPasswordTokenParam")
                ?: (startDestinationScreen as? ComposeScreen.ChangePasswordScreen)?.resetPasswordToken,
        )
    }

    // Registration and login share the same four transition values, so editing them changes both
    // screens.
    composableInner(
        route = ComposeScreenRouteTemplate.RegistrationScreen.routeTemplate,
        enterTransition = enterTransition,
        popEnterTransition = popEnterTransition,
        exitTransition = exitTransition,
        popExitTransition = popExitTransition,
    ) {
        RegistrationScreen()
    }

    composableInner(
        route = ComposeScreenRouteTemplate.LoginScreen.routeTemplate,
        enterTransition = enterTransition,
        popEnterTransition = popEnterTransition,
        exitTransition = exitTransition,
        popExitTransition = popExitTransition,
    ) {
        LoginScreen()
    }

    composableInner(
        route = ComposeScreenRouteTemplate.ResetPasswordScreen.routeTemplate,
    ) {
        ResetPasswordScreen()
    }

    composableInner(
        route = ComposeScreenRouteTemplate.Login2FAScreen.routeTemplate,
    ) {
        Login2FAScreen()
    }

    composableInner(
        route = ComposeScreenRouteTemplate.Login2FASmsScreen.routeTemplate,
    ) {
        Login2FASmsScreen()
    }

    composableInner(
        route = ComposeScreenRouteTemplate.Login2FAContactScreen.routeTemplate,
    ) {
        Login2FAContactScreen()
    }

    composableInner(route = ComposeScreenRouteTemplate.PinCreateScreen.routeTemplate) {
        PinCreatePromptScreen()
    }
}
