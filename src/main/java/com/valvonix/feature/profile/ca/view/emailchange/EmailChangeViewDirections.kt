/*
 * Builds the navigation directions that leave the email change screen. The local action targets
 * the profile view and carries an optional navigateTo string, and the global action delegates to
 * ProfileDirections. The private constructor means only the companion factories are used.
 */
package com.valvonix.feature.profile.ca.view.emailchange

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.feature.profile.R

class EmailChangeViewDirections private constructor() {
  private data class ActionEmailNewViewToProfileView(
    val navigateTo: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_emailNewView_to_profileView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // navigateTo is written even when it is null, so the key is always present in the
        // arguments.
        result.putString("navigateTo", this.navigateTo)
        return result
      }
  }

  companion object {
    fun actionEmailNewViewToProfileView(navigateTo: String? = null): NavDirections =
        ActionEmailNewViewToProfileView(navigateTo)

    fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections =
        ProfileDirections.actionGlobalToProfileView(navigateTo)
  }
}
