/*
 * Delegates this screen's navigation back to the profile view to the shared global action in
 * ProfileDirections.
 */
package com.valvonix.app.profile.document_verification

import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections

class DocumentVerifyGetIdViewDirections private constructor() {
  companion object {
    public fun actionGlobalToProfileView(): NavDirections =
        ProfileDirections.actionGlobalToProfileView()
  }
}
