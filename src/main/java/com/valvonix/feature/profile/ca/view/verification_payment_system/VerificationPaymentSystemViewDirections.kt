/*
 * Cannot be instantiated. Its single function forwards the optional navigateTo, null by default,
 * to ProfileDirections' global action toward the profile view.
 */
package com.valvonix.feature.profile.ca.view.verification_payment_system

import androidx.navigation.NavDirections

import com.valvonix.feature.profile.ProfileDirections

class VerificationPaymentSystemViewDirections private constructor() {
    companion object {
        fun actionGlobalToProfileView(navigateTo: String? = null):
            NavDirections = ProfileDirections.actionGlobalToProfileView(navigateTo)
    }
}
