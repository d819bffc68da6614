package com.valvonix.app.profile.verification_payment_system

import androidx.navigation.NavDirections
import com.valvonix.ProfileDirections

/**
 * Forwards to the shared action that returns to the profile view.
 */
class VerificationPaymentSystemViewDirections private constructor() {
  companion object {
    public fun actionGlobalToProfileView(): NavDirections =
        ProfileDirections.actionGlobalToProfileView()
  }
}
