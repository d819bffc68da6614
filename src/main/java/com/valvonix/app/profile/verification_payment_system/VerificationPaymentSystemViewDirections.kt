/*
 * Delegates this screen's navigation back to the profile view to the shared global action in
 * ProfileDirections.
 */
package com.valvonix.app.profile.verification_payment_system

import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections

class VerificationPaymentSystemViewDirections private constructor() {
  companion object {
    public fun actionGlobalToProfileView(): NavDirections =
        ProfileDirections.actionGlobalToProfileView()
  }
}
