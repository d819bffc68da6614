/*
 * Registers the authentication destinations on a navigation graph, with one composableInner call
 * for each route template from ComposeScreenRouteTemplate. Each entry maps a route to its screen
 * composable. Only the change-password entry reads data, and only the login entry supplies the
 * shared enter, exit and pop transitions, while the rest pass just a route and content. The start
 * destination screen is consulted solely as a fallback source for the reset-password token.
 */
package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import com.valvonix.auth.presentation.ui.change_password.ChangePasswordScreen
import com.valvonix.auth.presentation.ui.create_pin.PinCreateScreen
import com.valvonix.auth.presentation.ui.login.LoginScreen
import com.valvonix.auth.presentation.ui.login_2fa.Login2FAScreen
import com.valvonix.auth.presentation.ui.login_2fa_contact.Login2FAContactScreen
import com.valvonix.auth.presentation.ui.login_2fa_sms.Login2FASmsScreen
import com.valvonix.auth.presentation.ui.reset_password.ResetPasswordScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate

fun NavGraphBuilder.authScreens(startDestinationScreen: ComposeScreen) {
    // If the route lacks resetPasswordTokenParam and the start screen is not a
    // ChangePasswordScreen, the token is null and ChangePasswordScreen receives null.
    composableInner(
        ComposeScreenRouteTemplate.ChangePasswordScreen.routeTemplate,
        content = { backStackEntry ->
            // The token comes from the route arguments, or from the start screen when opened directly
            val resetPasswordToken = backStackEntry.arguments?.getString("resetPasswordTokenParam")
                ?: (startDestinationScreen as? ComposeScreen.ChangePasswordScreen)?.resetPasswordToken

            ChangePasswordScreen(resetPasswordToken)
        }
    )

    // Registration's route stands in getNavHost (ComposeNavHost.kt). Login passes the shared
    // enter, exit and pop transitions.
    composableInner(
        ComposeScreenRouteTemplate.LoginScreen.routeTemplate,
        enterTransition = enterTransition,
        popEnterTransition = popEnterTransition,
        exitTransition = exitTransition,
        popExitTransition = popExitTransition,
        content = {
            LoginScreen()
        }
    )

    // This entry and the ones after it ignore the back-stack entry, so their screens take no route
    // arguments.
    composableInner(
        ComposeScreenRouteTemplate.ResetPasswordScreen.routeTemplate,
        content = {
            ResetPasswordScreen()
        }
    )

    composableInner(
        ComposeScreenRouteTemplate.Login2FAScreen.routeTemplate,
        content = {
            Login2FAScreen()
        }
    )

    composableInner(
        ComposeScreenRouteTemplate.Login2FASmsScreen.routeTemplate,
        content = {
            Login2FASmsScreen()
        }
    )

    composableInner(
        ComposeScreenRouteTemplate.Login2FAContactScreen.routeTemplate,
        content = {
            Login2FAContactScreen()
        }
    )

    // PIN creation is the last auth route registered here; like the others without transition
    // arguments, it gets composableInner's default transitions.
    composableInner(
        ComposeScreenRouteTemplate.PinCreateScreen.routeTemplate,
        content = {
            PinCreateScreen()
        }
    )
}
