/*
 * Exposes one navigation action, delegated to ProfileDirections with navigateTo passed through
 * unchanged, and the private constructor blocks instances.
 */
package com.valvonix.feature.profile.ca.view.document_verification

import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections

class DocumentVerificationViewDirections private constructor() {
  companion object {
    fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections =
        ProfileDirections.actionGlobalToProfileView(navigateTo)
  }
}
