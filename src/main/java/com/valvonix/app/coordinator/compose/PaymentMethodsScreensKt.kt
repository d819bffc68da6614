/*
 * Adds the payment-method screens to a navigation graph and gives every one the same
 * NavHostController, so they all share one back stack. Each route is read from a newly built
 * PMScreens object.
 */
package com.valvonix.app.coordinator.compose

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

fun NavGraphBuilder.paymentMethodScreens(navController: NavHostController) {
    // This route is read once, when the destination is registered. The success lambdas below build
    // a new PMScreens object every time they run to read the route again.
    composableInner(PMScreens.PaymentMethods().route) { PaymentMethodScreen(navController) }
    composableInner(PMScreens.AddPaymentType().route) { AddPaymentTypeScreen(navController) }
    composableInner(PMScreens.AddImageDocument().route) { AddImageScreen(navController) }
    composableInner(PMScreens.AddPropsDocument().route) { AddPropsScreen(navController) }
    // The added and edited outcomes share one success screen. Each passes its own route, so the
    // screen receives which of the two destinations it was reached through.
    composableInner(PMScreens.AddedSuccess().route) {
        PaymentMethodSuccessScreen(navController, PMScreens.AddedSuccess().route)
    }
    composableInner(PMScreens.EditedSuccess().route) {
        PaymentMethodSuccessScreen(navController, PMScreens.EditedSuccess().route)
    }
    composableInner(PMScreens.EditPaymentMethod().route) { EditPaymentScreen(navController) }
    // Failure has a single destination, with no added or edited split like the success screens.
    composableInner(PMScreens.AddedFailed().route) { PaymentMethodFailureScreen(navController) }
}
