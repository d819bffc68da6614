/*
 * Adds the payment-methods destinations to a navigation graph. Each entry takes a route from a
 * newly created PMScreens instance and pairs it, through composableInner, with the screen
 * composable drawn there. Every screen receives the same NavHostController, so all moves between
 * these screens go through that one controller.
 */
package com.valvonix.coordinator.presentation.service.compose.screen

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.valvonix.feature.payment_methods.PMScreens
import com.valvonix.feature.payment_methods.view.screens.PaymentMethodFailureScreen
import com.valvonix.feature.payment_methods.view.screens.add_image.AddImageScreen
import com.valvonix.feature.payment_methods.view.screens.add_payment.AddPaymentTypeScreen
import com.valvonix.feature.payment_methods.view.screens.edit_payment.EditPaymentScreen
import com.valvonix.feature.payment_methods.view.screens.payment_method.PaymentMethodScreen
import com.valvonix.feature.payment_methods.view.screens.props_screens.AddPropsScreen
import com.valvonix.feature.payment_methods.view.screens.success.PaymentMethodSuccessScreen

fun NavGraphBuilder.paymentMethodScreens(
    navController: NavHostController,
) {
    composableInner(PMScreens.PaymentMethods().route) {
        PaymentMethodScreen(navController)
    }
    composableInner(PMScreens.AddPaymentType().route) {
        AddPaymentTypeScreen(navController)
    }
    composableInner(PMScreens.AddImageDocument().route) {
        AddImageScreen(navController)
    }
    composableInner(PMScreens.AddPropsDocument().route) {
        AddPropsScreen(navController)
    }
    // The success screen is given its own route as an argument, so one composable serves both the
    // added and the edited outcome.
    composableInner(PMScreens.AddedSuccess().route) {
        PaymentMethodSuccessScreen(navController, PMScreens.AddedSuccess().route)
    }
    composableInner(PMScreens.EditedSuccess().route) {
        // This is the same composable as above, and only the route passed in differs.
        PaymentMethodSuccessScreen(navController, PMScreens.EditedSuccess().route)
    }
    composableInner(PMScreens.EditPaymentMethod().route) {
        EditPaymentScreen(navController)
    }
    composableInner(PMScreens.AddedFailed().route) {
        PaymentMethodFailureScreen(navController)
    }
}
