/*
 * Delegates the global action to the profile screen to ProfileDirections; only the companion is
 * usable.
 */
package com.valvonix.app.profile.document_verification

import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections

class DocumentVerificationViewDirections private constructor() {
  companion object {
    fun actionGlobalToProfileView(): NavDirections = ProfileDirections.actionGlobalToProfileView()
  }
}
