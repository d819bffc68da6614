/*
 * Defines the payment-methods navigation destinations as a sealed set of data classes, each with a
 * default route string. Only PaymentMethods and AddPaymentType also carry a nameAudit label.
 */
package com.valvonix.feature.payment_methods

import com.valvonix.domain.coordinator.entity.INavigateObjectScreen

/**
 * Because the class is sealed, a when over PMScreens can cover every subclass without an else
 * branch.
 */
sealed class PMScreens : INavigateObjectScreen {
    data class PaymentMethods(
        val route: String = "paymentMethods",
        val nameAudit: String = "Payment methods Main",
    ) : PMScreens()

    data class AddPaymentType(
        val route: String = "addPaymentTypes",
        val nameAudit: String = "Select PM Type",
    ) : PMScreens()

    /**
     * From here on the screens hold only a route, so their equality and copies depend on that
     * single field.
     */
    data class AddPropsDocument(
        val route: String = "addPropsDocument",
    ) : PMScreens()

    data class EditPaymentMethod(
        val route: String = "editPaymentMethod",
    ) : PMScreens()

    data class AddImageDocument(
        val route: String = "addImageDocument",
    ) : PMScreens()

    data class AddedFailed(
        val route: String = "addedFailed",
    ) : PMScreens()

    data class AddedSuccess(
        val route: String = "addedSuccess",
    ) : PMScreens()

    data class EditedSuccess(
        val route: String = "editedSuccess",
    ) : PMScreens()
}
