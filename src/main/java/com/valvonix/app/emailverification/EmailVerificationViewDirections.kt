/*
 * Builds navigation directions out of the email verification screen. The private constructor
 * leaves the companion factories as the only entry points.
 */
package com.valvonix.app.emailverification

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.R

class EmailVerificationViewDirections private constructor() {
  private data class ActionEmailVerificationViewToEmailNewView(
    val userUid: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_emailVerificationView_to_emailNewView

    /**
     * A fresh Bundle is built on each read, carrying userUid under the "userUid" key.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("userUid", this.userUid)
      return result
    }
  }

  companion object {
    fun actionEmailVerificationViewToEmailNewView(userUid: String): NavDirections =
        ActionEmailVerificationViewToEmailNewView(userUid)

    /**
     * Forwards to ProfileDirections, so the global profile action is reachable from this screen's
     * directions too.
     */
    fun actionGlobalToProfileView(): NavDirections = ProfileDirections.actionGlobalToProfileView()
  }
}
