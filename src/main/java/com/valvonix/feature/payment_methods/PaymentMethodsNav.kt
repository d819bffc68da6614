/*
 * Maps a navigation route string to its audit name; only the payment-methods list and
 * add-payment-type routes return one, and every other route, known or not, yields null.
 */
package com.valvonix.feature.payment_methods

fun getNameAudit(route: String) = when (route) {
    PMScreens.PaymentMethods().route -> PMScreens.PaymentMethods().nameAudit
    PMScreens.AddPaymentType().route -> PMScreens.AddPaymentType().nameAudit
    PMScreens.AddImageDocument().route -> null
    PMScreens.AddPropsDocument().route -> null
    PMScreens.AddedSuccess().route -> null
    PMScreens.EditedSuccess().route -> null
    PMScreens.AddedFailed().route -> null
    PMScreens.EditPaymentMethod().route -> null
    else -> null
}
